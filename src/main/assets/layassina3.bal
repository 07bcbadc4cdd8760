{
 "variant": {
  "width": 360,
  "height": 640,
  "scale": 1
 },
 "views": [
  {
   "name": "pnlab",
   "type": "Panel",
   "parent": "",
   "left": 0,
   "top": 0,
   "width": 360,
   "height": 64,
   "color": "#FFFF69B4",
   "visible": true,
   "enabled": true,
   "text": "",
   "textSize": 14,
   "textColor": "#FF000000",
   "gravity": "CENTER",
   "tag": ""
  },
  {
   "name": "scvtest",
   "type": "ScrollView",
   "parent": "",
   "left": 0,
   "top": 64,
   "width": 360,
   "height": 576,
   "color": "#FFFFFFFF",
   "visible": true,
   "enabled": true,
   "text": "",
   "textSize": 14,
   "textColor": "#FF000000",
   "gravity": "CENTER",
   "tag": "",
   "panelHeight": 900
  }
 ]
}
