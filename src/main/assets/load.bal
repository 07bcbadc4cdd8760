{
 "variant": {
  "width": 360,
  "height": 640,
  "scale": 1
 },
 "views": [
  {
   "name": "b4aloadingindicator1",
   "type": "Panel",
   "parent": "",
   "left": 126,
   "top": 266,
   "width": 108,
   "height": 108,
   "color": "#FFFF69B4",
   "visible": true,
   "enabled": true,
   "text": "",
   "textSize": 14,
   "textColor": "#FF000000",
   "gravity": "CENTER",
   "tag": ""
  }
 ]
}
