/*
 * Empty marker type; adapters reach listener methods on it through reflection.
 */
package garbeNo.weierstrass;

public interface WeierstrassData {
}
