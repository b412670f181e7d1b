package material.theme.shape;

/**
 * Reveals by clipping, where the circular animation is not used.
 */
public class FallbackRevealStrategy implements RevealStrategy {
}
