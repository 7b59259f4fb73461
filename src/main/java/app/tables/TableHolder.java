package app.tables;

import app.io.bytes.TableContract;

/**
 * Base class for tables
 */
public abstract class TableHolder implements TableContract {
}
