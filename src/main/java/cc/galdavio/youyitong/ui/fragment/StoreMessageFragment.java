package cc.galdavio.youyitong.ui.fragment;

/**
 * The current store's messages (category 2) of the message center; a swipe opens a row's delete button.
 */
public class StoreMessageFragment extends PlatformMessageFragment {

	@Override
	protected int storeId() {
		return appContext.getCurrentStoreInfoModel().storeId;
	}

	@Override
	protected int category() {
		return 2;
	}
}
