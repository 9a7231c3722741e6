/*
 * Pairs a fixed name with a value and renders them as name="value" text.
 */
package app.markup;

public final class Attribute {
  public final String name;
  public final Object value;

  public Attribute(String name,  Object value)
  {
    this.name = name;
    this.value = value;
  }

  /**
   * A null value prints as null inside the quotes.
   */
  @Override public final String toString()
  {
    return name + "=\"" + value + "\"";
  }
}
