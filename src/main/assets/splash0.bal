{
 "variant": {
  "width": 360,
  "height": 640,
  "scale": 1
 },
 "views": [
  {
   "name": "pcontentsplash",
   "type": "Panel",
   "parent": "",
   "left": 0,
   "top": 0,
   "width": 360,
   "height": 640,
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
