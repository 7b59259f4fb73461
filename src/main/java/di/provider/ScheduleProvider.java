package di.provider;

import appointments.AppointmentMapper;
import inject.Component;
import app.rules.DateFormatter;
import util.ClassNameResolver;

public abstract class ScheduleProvider implements Component {
    public static AppointmentMapper provideSchedule(DateFormatter dateFormatter) {
        // dateFormatter is passed on unchanged; the cast requires resolve to return an
        // AppointmentMapper.
        AppointmentMapper appointmentMapper = ProviderModule.INSTANCE.createAppointmentMapper(dateFormatter);
        return (AppointmentMapper) ClassNameResolver.resolve(appointmentMapper);
    }
}
