package serviceinjection;

import com.draveno.patientportal.core.push.GcmService;

/**
 * Component contract that fills the injected fields of GcmService.
 */
public interface ServiceComponent {
    void injectService(GcmService gcmService);
}
