package annotations

/**
 * Marks a field whose null value is still written to JSON (see SerializableAsNullConverter);
 * null values of unmarked fields are left out.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD)
annotation class SerializableAsNull

/** The same marker under the name the OB/GYN request models use. */
typealias Optional = SerializableAsNull
