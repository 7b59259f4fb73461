package di.provider;

import dagger.internal.Factory;
import app.melvovel.MelvovelRecipientFormatter;
import dagger.internal.Preconditions;

public abstract class ImageLoaderProvider implements Factory {
    public static MelvovelRecipientFormatter provideImageLoader() {
        // Created with no dependencies; the cast requires resolve to return an
        // MelvovelRecipientFormatter.
        MelvovelRecipientFormatter recipientFormatter = ProviderModule.INSTANCE.createMelvovelRecipientFormatter();
        return (MelvovelRecipientFormatter) Preconditions.checkNotNullFromProvides(recipientFormatter);
    }
}
