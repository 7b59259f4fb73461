package app.tables;

/**
 * Starting point for implementing a byte table.
 */
public abstract class ByteTable extends TableBase {
}
