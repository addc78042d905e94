package garbeNo.function;

/**
 * Declares an empty package-private class with no fields or methods.
 */
class ComplexArrayValuedIntegrator$1 { }
