/*
 * Mutable element node that exposes its values, data and parent as public fields.
 */
package app.markup;

import data.ElementData;

public final class Element implements Attributed {
  public Object[]  values;
  public ElementData   data;
  public Parent parent;
}
