package allergyfragmentinjection;

import com.draveno.patientportal.features.allergies.addallergies.fragments.ReactionSeverityAndDateFragment;

/**
 * Component contract that fills the injected fields of ReactionSeverityAndDateFragment.
 */
public interface ReactionSeverityInjector {
    void injectReactionSeverityAndDateFragment(ReactionSeverityAndDateFragment reactionSeverityAndDateFragment);
}
