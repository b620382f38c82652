precision mediump float;
uniform vec4 color;
uniform sampler2D brush;
uniform float glowInner;
uniform float glowOuter;
void main() {
    float a = texture2D(brush, gl_PointCoord).a;
    gl_FragColor = color * smoothstep(glowInner, glowOuter, a);
}
