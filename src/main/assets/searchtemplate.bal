{
 "variant": {
  "width": 360,
  "height": 640,
  "scale": 1
 },
 "views": []
}
