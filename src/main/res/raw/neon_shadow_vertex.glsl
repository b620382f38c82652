attribute vec4 position;
uniform float pointSize;
uniform vec2 shadowOffset;
void main() {
    gl_Position = position + vec4(shadowOffset, 0.0, 0.0);
    gl_PointSize = pointSize;
}
