package app.tables;

/**
 * Short Table base
 */
public abstract class ShortTable extends TableBase {
}
