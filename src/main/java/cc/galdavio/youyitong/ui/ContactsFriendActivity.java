/*
 * Finds which of the phone's address-book numbers belong to registered users and lists every
 * contact alphabetically by the pinyin initial of its name. onCreate reads the contacts into
 * contactMap, joins their normalized numbers into one comma-separated keyword and calls search.
 * The search callback merges the server matches with the local names, sorts the merged list and
 * stores it in sourceDatas. The search box and the letter side bar work only on that stored list:
 * filterData rebuilds the adapter from a filtered list, and the side bar scrolls the current
 * adapter, so neither does anything until a search succeeds.
 */
package cc.galdavio.youyitong.ui;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.Photo;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.ListView;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.adapter.CircleFriendAdapter;
import cc.galdavio.youyitong.api.result.SearchUserResult;
import cc.galdavio.youyitong.api.result.entity.SearchUserEntity;
import cc.galdavio.youyitong.api.task.SearchUserAsyncTask;
import cc.galdavio.youyitong.ui.base.CustomTitleBarActivity;
import cc.galdavio.youyitong.util.CharacterParser;
import cc.galdavio.youyitong.widget.ClearEditText;
import cc.galdavio.youyitong.widget.SideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

import org.droidparts.annotation.inject.InjectView;
import org.droidparts.concurrent.task.AsyncTaskResultListener;

public class ContactsFriendActivity extends CustomTitleBarActivity {

	/**
	 * The order of these columns fixes the index constants below, so reordering the array means
	 * renumbering them.
	 */
	private static final String[] PHONES_PROJECTION = new String[] {
			Phone.DISPLAY_NAME, Phone.NUMBER, Photo.PHOTO_ID, Phone.CONTACT_ID };

	/**
	 * Position of each column within PHONES_PROJECTION, used as the cursor column index.
	 */
	private static final int PHONES_DISPLAY_NAME_INDEX = 0;

	private static final int PHONES_NUMBER_INDEX = 1;

	private static final int PHONES_PHOTO_ID_INDEX = 2;

	private static final int PHONES_CONTACT_ID_INDEX = 3;

	/**
	 * Maps each raw address-book number to its display name. It is filled once in onCreate and
	 * read again in the search callback, which must strip the numbers the same way as the keyword
	 * so that they compare equal to the server's mobile values.
	 */
	private HashMap<String, String> contactMap;

	@InjectView(id = R.id.list_view)
	private ListView mListView;

	@InjectView(id = R.id.edt_search)
	private ClearEditText mEdtSearch;

	@InjectView(id = R.id.side_bar)
	private SideBar mSideBar;

	public static final Intent getIntent(Context ctx) {
		Intent intent = new Intent(ctx, ContactsFriendActivity.class);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mSideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
			@Override
			public void onTouchingLetterChanged(String s) {
				// adapter stays null until a search succeeds, so letter touches before then are
				// ignored. A position of -1 means no row starts with that letter.
				if(adapter != null){
					int position = adapter.getPositionForSection(s.charAt(0));
					if (position != -1) {
						mListView.setSelection(position);
					}
				}
			}
		});
		mEdtSearch.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Refilters on every edit, including when the field is cleared, which restores the
				// full list.
				filterData(s.toString());

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		contactMap = getPhoneContacts();
		int size = contactMap.keySet().size();
		StringBuffer sb = new StringBuffer();
		for (String mobile : contactMap.keySet()) {
			sb.append(mobile).append(",");
		}
		String keyword = sb.toString();
		// drop the trailing separator, if any
		if (keyword.length() > 0) {
			keyword = keyword.substring(0, keyword.length() - 1);
		}
		// Normalizes all numbers at once; for example "+86 123-45,678" becomes "12345,678". The
		// callback applies the same three replacements to each key before comparing.
		keyword = keyword.replaceAll(" ", "").replaceAll("\\+86", "")
				.replaceAll("-", "");
		search(keyword, true);
	}

	@Override
	public void onPreInject() {
		super.onPreInject();
		setContentView(R.layout.activity_contacts_friend);
	}

	public void search(String keyword, boolean contractSearch) {
		showLoadingMessage("搜索中...", true);
		new SearchUserAsyncTask(mActivity,
				new AsyncTaskResultListener<SearchUserResult>() {
					@Override
					public void onAsyncTaskSuccess(SearchUserResult result) {
						dismissMessage();
						if (result.isSuccess()) {
							// For each contact, a server entry with the same normalized mobile
							// takes the address-book name as its nickname. Entries the server
							// returned that match no contact keep their own nickname.
							for (String mobile : contactMap.keySet()) {
								boolean finded = false;
								for (SearchUserEntity searchUserEntity : result.list) {
									if (mobile.replaceAll(" ", "").replaceAll("\\+86", "")
											.replaceAll("-", "").equals(searchUserEntity.mobile)) {
										searchUserEntity.nickname = contactMap
												.get(mobile);
										finded = true;
										break;
									}
								}
								// A contact with no match is appended as a new entity that carries
								// its raw, unnormalized number.
								if (!finded) {
									result.list
											.add(new SearchUserEntity(
													contactMap.get(mobile),
													mobile));
								}
							}
							
							// firstPiny is the upper-cased first letter of the pinyin of the
							// nickname's first character. Any failure, such as a null or empty
							// nickname, falls back to "A".
							for (SearchUserEntity searchUserEntity : result.list) {
								try {
									String py = CharacterParser.getInstance().getSelling(searchUserEntity.nickname.substring(0,1));
									searchUserEntity.firstPiny = py.toUpperCase().substring(0,1);
								} catch (Exception e) {
									e.printStackTrace();
									searchUserEntity.firstPiny = "A";
								}
							}
							// The sort compares that one letter only. Collections.sort is stable,
							// so entries with the same initial keep their merged order.
							Collections.sort(result.list, new Comparator<SearchUserEntity>() {

								@Override
								public int compare(SearchUserEntity lhs,
										SearchUserEntity rhs) {
									return lhs.firstPiny
											.compareTo(rhs.firstPiny);
								}
							});
							// Kept as the unfiltered source that filterData works from.
							sourceDatas = result.list;
							adapter = new CircleFriendAdapter(
									mActivity, sourceDatas);
							adapter.setNeedShowMobile(true);
							mListView.setAdapter(adapter);
						} else {
							showInfoMessage(result.getRetString());
						}
					}

					@Override
					public void onAsyncTaskFailure(Exception e) {
						showInfoMessage("网络异常");
					}
				}, appContext.getMemberInfo().getToken(), keyword,
				contractSearch, 1, 400).execute();
	}

	private HashMap<String, String> getPhoneContacts() {
		HashMap<String, String> map = new HashMap<String, String>();

		ContentResolver resolver = mActivity.getContentResolver();

		Cursor phoneCursor = resolver.query(Phone.CONTENT_URI,
				PHONES_PROJECTION, null, null, null);

		// A null cursor gives an empty map, and the search then runs with an empty keyword.
		if (phoneCursor != null) {
			while (phoneCursor.moveToNext()) {

				String phoneNumber = phoneCursor
						.getString(PHONES_NUMBER_INDEX);

				if (TextUtils.isEmpty(phoneNumber))
					continue;

				String contactName = phoneCursor
						.getString(PHONES_DISPLAY_NAME_INDEX);

				// The raw number, spaces and dashes included, is the key. A number that appears
				// under several contacts keeps only the last name read.
				map.put(phoneNumber, contactName);

			}

			phoneCursor.close();
		}
		return map;
	}

	private ArrayList<SearchUserEntity> sourceDatas;

	/**
	 * Rebuilds the shown list from sourceDatas. An empty filter shows the whole list. Otherwise a
	 * user is kept when its nickname contains the text or the pinyin of the whole nickname starts
	 * with it; both tests are case-sensitive, and users with a null nickname are dropped.
	 */
	private void filterData(String filterStr) {
		if (sourceDatas == null)
			return;
		ArrayList<SearchUserEntity> filterDateList = new ArrayList<SearchUserEntity>();

		if (TextUtils.isEmpty(filterStr)) {
			// Uses the source list itself rather than a copy, so the sort below reorders
			// sourceDatas in place.
			filterDateList = sourceDatas;
		} else {
			filterDateList.clear();
			for (SearchUserEntity userEntity : sourceDatas) {
				String name = userEntity.nickname;
				if (name == null)
					continue;
				if (name.indexOf(filterStr.toString()) != -1
                        || CharacterParser.getInstance().getSelling(name)
                        .startsWith(filterStr.toString())) {
					filterDateList.add(userEntity);
				}
			}
		}
		// 根据a-z进行排序
		Collections.sort(filterDateList, new Comparator<SearchUserEntity>() {

			@Override
			public int compare(SearchUserEntity lhs,
					SearchUserEntity rhs) {
				return lhs.firstPiny
						.compareTo(rhs.firstPiny);
			}
		});
		// A fresh adapter replaces the old one, so the side bar always scrolls within the rows
		// currently shown.
		adapter = new CircleFriendAdapter(mActivity, filterDateList);
		adapter.setNeedShowMobile(true);
		mListView.setAdapter(adapter);
	}

	/**
	 * Shared by the side-bar listener, search and filterData, and null until the first successful
	 * search.
	 */
	private CircleFriendAdapter adapter;

}
