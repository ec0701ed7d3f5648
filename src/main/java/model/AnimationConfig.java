package model;

/**
 * The settings of a view animation (durations in seconds, translations in dp).
 */
public class AnimationConfig {
    public double duration;
    public String animationDirection;
    public int direction;
    public String expandOrigin;
    public String rippleBackground;
    public double scaleX;
    public double scaleY;
    public int shineWidth;
    public float translateX;
    public float translateY;
    public float wobbleAngle;
}
