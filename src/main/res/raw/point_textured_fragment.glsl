precision mediump float;
uniform vec4 color;
uniform sampler2D brush;
void main() {
    gl_FragColor = color * texture2D(brush, gl_PointCoord).a;
}
