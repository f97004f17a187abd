package cc.galdavio.youyitong;

import android.content.Context;

import cc.galdavio.youyitong.manager.AreaManager;

import org.droidparts.AbstractDependencyProvider;
import org.droidparts.net.image.ImageFetcher;

/**
 * What the older pages' @InjectDependency fields get (droidparts finds this class through the
 * manifest's droidparts_dependency_provider meta-data): one image fetcher and one area list for
 * the whole app.
 */
public class DependencyProvider extends AbstractDependencyProvider {

    private ImageFetcher imageFetcher;
    private AreaManager areaManager;

    public DependencyProvider(Context ctx) {
        super(ctx);
    }

    public ImageFetcher getImageFetcher() {
        if (imageFetcher == null) {
            imageFetcher = new ImageFetcher(getContext());
        }
        return imageFetcher;
    }

    public AreaManager getAreaManager() {
        if (areaManager == null) {
            areaManager = new AreaManager(getContext());
        }
        return areaManager;
    }
}
