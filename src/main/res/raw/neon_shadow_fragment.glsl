precision mediump float;
uniform sampler2D brush;
uniform float glowOuter;
void main() {
    gl_FragColor = vec4(0.0, 0.0, 0.0, glowOuter * texture2D(brush, gl_PointCoord).a);
}
