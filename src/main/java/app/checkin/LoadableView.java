package app.checkin;

import ui.BaseView2;

public interface LoadableView extends BaseView2 {

    abstract class LoadableViewDefaults {

        /**
         * Applies only the BaseView2 defaults, because LoadableView adds none of its own.
         */
        public static void applyDefaults(LoadableView view) {
            BaseView2.Defaults.apply(view);
        }
    }

    void refresh();
}
