/*
 * Builds an AppointmentMapper from a caller-supplied DateFormatter through
 * ProviderModule.INSTANCE, throwing NullPointerException through checkNotNullFromProvides if
 * creation returns null.
 */
package di.provider;

import appointments.AppointmentMapper;
import dagger.internal.Factory;
import app.rules.DateFormatter;
import dagger.internal.Preconditions;

public abstract class ScheduleProvider implements Factory {
    public static AppointmentMapper provideSchedule(DateFormatter dateFormatter) {
        AppointmentMapper appointmentMapper = ProviderModule.INSTANCE.createAppointmentMapper(dateFormatter);
        return (AppointmentMapper) Preconditions.checkNotNullFromProvides(appointmentMapper);
    }
}
