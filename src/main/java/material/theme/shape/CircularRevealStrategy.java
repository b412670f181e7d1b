package material.theme.shape;

/**
 * Reveals with the framework's circular reveal animation.
 */
public class CircularRevealStrategy implements RevealStrategy {
}
