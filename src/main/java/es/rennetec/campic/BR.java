/*
 * Integer ids for bindable property names, mirrored by the mapper's id-to-name table.
 */
package es.rennetec.campic;

public class BR {
  public static final int _all = 0;

  public static final int backgroundOption = 1;
}
