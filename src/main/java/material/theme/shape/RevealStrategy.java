package material.theme.shape;

/**
 * How a view's content is revealed.
 */
public interface RevealStrategy {
}
