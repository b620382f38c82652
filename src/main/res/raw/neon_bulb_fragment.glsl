precision mediump float;
uniform vec4 color;
uniform sampler2D brush;
uniform float alphaThreshold;
void main() {
    float a = texture2D(brush, gl_PointCoord).a;
    gl_FragColor = a * 255.0 >= alphaThreshold ? color * a : vec4(0.0);
}
