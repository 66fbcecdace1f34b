// Stand-in of the host IDE's Triple class.
package kotlin;

/**
 * No equals, unlike Kotlin's data class Triple.
 */
public final class Triple<A, B, C> {
  private final A myFirst;
  private final B mySecond;
  private final C myThird;

  public Triple(A first, B second, C third) {
    myFirst = first;
    mySecond = second;
    myThird = third;
  }

  public A getFirst() {
    return myFirst;
  }

  public B getSecond() {
    return mySecond;
  }

  public C getThird() {
    return myThird;
  }
}
