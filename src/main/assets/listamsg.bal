{
 "variant": {
  "width": 360,
  "height": 640,
  "scale": 1
 },
 "views": [
  {
   "name": "asscrollingtags1",
   "type": "Panel",
   "parent": "",
   "left": 0,
   "top": 0,
   "width": 360,
   "height": 48,
   "color": "#FFF8BBD0",
   "visible": true,
   "enabled": true,
   "text": "",
   "textSize": 14,
   "textColor": "#FF000000",
   "gravity": "CENTER",
   "tag": ""
  },
  {
   "name": "pnllista",
   "type": "Panel",
   "parent": "",
   "left": 0,
   "top": 48,
   "width": 360,
   "height": 592,
   "color": "#FFFFFFFF",
   "visible": true,
   "enabled": true,
   "text": "",
   "textSize": 14,
   "textColor": "#FF000000",
   "gravity": "CENTER",
   "tag": ""
  },
  {
   "name": "pnlup",
   "type": "Panel",
   "parent": "pnllista",
   "left": 300,
   "top": 526,
   "width": 54,
   "height": 54,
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
