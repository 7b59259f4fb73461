/*
 * Base for table holders; passes false to the BaseHolder constructor.
 */
package app.tables;

import holder.BaseHolder;

public abstract class TableBase extends BaseHolder {
  protected TableBase() {
    super(false);
  }
}
