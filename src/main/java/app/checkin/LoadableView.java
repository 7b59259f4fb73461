package app.checkin;

import base.BaseView;

public interface LoadableView extends BaseView {

    abstract class LoadableViewDefaults {

        /**
         * Applies only the BaseView defaults, because LoadableView adds none of its own.
         */
        public static void applyDefaults(LoadableView view) {
            BaseView.Defaults.apply(view);
        }
    }

    void refresh();
}
