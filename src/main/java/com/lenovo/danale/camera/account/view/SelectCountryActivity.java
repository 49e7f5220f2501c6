/*
 * Shows a list of country dialing codes, lets the user pick one, and returns it to the calling
 * activity as a result. onCreate binds the views, asks the presenter for the region list and reads
 * the current selection from the intent. The presenter later calls showCountryCodeList, which
 * sorts the entries and attaches the adapter. The adapter shows the current selection as an extra
 * row 0, so list row n holds entry n-1 of sourcelist. The letter bar and the SectionIndexer
 * methods map letters to rows with the same one-row offset.
 */
package com.lenovo.danale.camera.account.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import base.module.BaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.velravik.sdk.platform.entity.countrycode.CountryCode;
import com.velravik.sdk.platform.result.v5.client.GetRegionCodesResult;
import com.github.promeg.pinyinhelper.Pinyin;
import com.lenovo.danale.camera.R;
import com.lenovo.danale.camera.account.presenter.SelectCountryPresenterImpl;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class SelectCountryActivity extends BaseActivity implements ISelectCountryView {
	@BindView(R.id.tv_titlebar_title)
	TextView tvTitleBar;
	@BindView(R.id.img_titlebar_left)
	ImageView imgTitleLeft;
	@BindView(R.id.list)
	ListView listview;
	@BindView(R.id.slidebar)
    SlideBar mSlideBar;
	
	/**
	 * The adapter holds this same list object, so sorting it and calling notifyDataSetChanged
	 * refreshes the rows; each showCountryCodeList call appends without clearing.
	 */
	private ArrayList<CountryCode> sourcelist = new ArrayList<CountryCode>();
	private ArrayList<String> countryStringList = new ArrayList<String>();
	/**
	 * Selection shown in row 0; initViews replaces it with the intent extra (null when the caller
	 * sends none), and a row click replaces it with the tapped entry.
	 */
	private CountryCode selectCountry = new CountryCode();
	private CountryCodeAdapter adapter;
	
	private SelectCountryPresenterImpl selectCountryPresenter;
	/**
	 * When the caller's "from" extra equals this value, the result intent carries it back.
	 */
	public static int ACC_COMPLAINT = 1001;
	private int from;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		selectCountryPresenter = new SelectCountryPresenterImpl(this);
		// Binding must come before initViews and setSlideBarTouch, which use the bound views.
		ButterKnife.bind(this);
		selectCountryPresenter.getCountryCodeList();
		initViews();
		setSlideBarTouch();
	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.activity_select_country;
	}
	
	/**
	 * 处理右边字母条Touch事件，定位到该字母开头的第一项
	 */
	private void setSlideBarTouch() {
		mSlideBar.setOnTouchLetterChangeListenner(new SlideBar.OnTouchLetterChangeListenner() {
			
			@Override
			public void onTouchLetterChange(boolean isTouched, String s) {
				// Finds the first entry whose initial (the pinyin initial for a Chinese name)
				// equals the touched letter s. If the last entry is reached without a match, the
				// method returns and the list stays put; with an empty list the loop never runs
				// and row 1 is selected.
				int position = 0;
				for(int i = 0;i < sourcelist.size();i++){
					if(Pinyin.isChinese(sourcelist.get(i).getRegionName().charAt(0))){
						if(Pinyin.toPinyin(sourcelist.get(i).getRegionName().charAt(0)).substring(0, 1).equals(s)){
							position = i;
							break;
						}
					}else{
						if(sourcelist.get(i).getRegionName().substring(0, 1).equals(s)){
							position = i;
							break;
						}
					}
					if((sourcelist.size() - 1) == i){
						return;
					}
					
				}
				// Adds one for the selection row: a match at entry 3 selects row 4.
				listview.setSelection(position + 1);
				
			}
		});
		
	}

	private void initViews() {
		hideToolbar();
		selectCountry = (CountryCode) (getIntent()
				.getSerializableExtra("COUNTRYCODE"));
		from = getIntent().getIntExtra("from", 0);
		tvTitleBar.setText("国别码");
		imgTitleLeft.setImageResource(R.drawable.close);
	}
	
	@OnClick(R.id.img_titlebar_left)
	void onClickTitleleft(){
		finish();
	}
	
	@Override
	public void showDefaultList() {
		
	}

	@Override
	public void showCountryCodeList(GetRegionCodesResult countryCodeResult) {
		hideLoading();
		Log.d("SelectCountry", "size = " + countryCodeResult.getCountryCodes().size());
		List<CountryCode> countryCodes = countryCodeResult.getCountryCodes();
		sourcelist.addAll(countryCodes);
		// Whether the names are Chinese is judged only from the first character of the entry at
		// index 1, so the result needs at least two entries. Chinese names are ordered by the
		// pinyin of their first character and other names by the whole name, both with an English
		// collator.
		if(Pinyin.isChinese(countryCodeResult.getCountryCodes().get(1).getRegionName().charAt(0))){
			Collections.sort(sourcelist, new Comparator<CountryCode>() {

				@Override
				public int compare(CountryCode obj1, CountryCode obj2) {
					String name1 = obj1.getRegionName();
					String name2 = obj2.getRegionName();
					// Only the first character is compared, so names sharing it tie;
					// Collections.sort is stable, so tied entries keep the presenter's order.
					String pinyin1 = Pinyin.toPinyin(name1.charAt(0));
					String pinyin2 = Pinyin.toPinyin(name2.charAt(0));
					return Collator.getInstance(Locale.ENGLISH).compare(pinyin1, pinyin2);
				}
				});
		}else{
			Collections.sort(sourcelist, new Comparator<CountryCode>() {

				@Override
				public int compare(CountryCode obj1, CountryCode obj2) {
					String pinyin1 = obj1.getRegionName();
					String pinyin2 = obj2.getRegionName();
					return Collator.getInstance(Locale.ENGLISH).compare(pinyin1, pinyin2);
				}
				});
		}
		
		// The adapter is created on the first result; later results only notify it, since it
		// already holds sourcelist.
		if (adapter == null) {
			adapter = new CountryCodeAdapter(SelectCountryActivity.this, sourcelist);
			listview.setAdapter(adapter);
		}else{
			adapter.notifyDataSetChanged();
		}
		
	}

	@Override
	public void showCountryFlagList() {
	}

	@Override
	public void showLoading() {
		
	}

	@Override
	public void hideLoading() {
		
	}
	
	class ViewHolder {
		RelativeLayout selectCountryRl;
		TextView tvLetter;
		ImageView imgCountryFlag;
		TextView tvCountry;
		ImageView imgSelect;
		public ViewHolder(View v) {
			selectCountryRl = (RelativeLayout) v.findViewById(R.id.select_country_layout);
			tvLetter = (TextView) v.findViewById(R.id.tv_letter);
			imgCountryFlag = (ImageView) v.findViewById(R.id.img_flag_select_country);
			tvCountry = (TextView)v.findViewById(R.id.tv_country_select_country);
			imgSelect = (ImageView)v.findViewById(R.id.img_selected_country);
		}
	}
	
	class CountryCodeAdapter extends BaseAdapter implements SectionIndexer {
		private  List<CountryCode> data;
		Activity context;
		public CountryCodeAdapter(Activity context,List<CountryCode> data) {
			super();
			this.data = data;
			this.context = context;
		}

		@Override
		public int getCount() {
			// One extra row for the current selection: 200 entries give 201 rows.
			return data==null?0:data.size()+1;
		}

		@Override
		public Object getItem(int position) {
			return data==null?0:data.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.counrtylist_select_item, null);

				holder = new ViewHolder(convertView);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			setData(holder, position);
			return convertView;
		}

		/**
		 * 设定当前item holder的数据
		 * 
		 * @param holder
		 *            需要赋值的调用者
		 * @param position
		 *            列表中的位置，0为当前选中的国家
		 */
		private void setData(final ViewHolder holder, final int position) {
			// Row 0 repeats the current selection with its check mark shown, no letter header and
			// no click action.
			if (position == 0) {
				holder.selectCountryRl.setOnClickListener(null);
				holder.tvLetter.setVisibility(View.GONE);
				holder.imgSelect.setVisibility(View.VISIBLE);
				if (selectCountry != null) {
					holder.tvCountry.setText(selectCountry.getRegionName() + " ("
							+ selectCountry.getPhoneCode() + ")");
					// Glide loads a flag only for a non-empty URL; otherwise the image is hidden
					// so a recycled row does not show an old flag.
					if (selectCountry.getFlagUrl() != null && !selectCountry.getFlagUrl().isEmpty()) {
						holder.imgCountryFlag.setVisibility(View.VISIBLE);
						Glide.with(SelectCountryActivity.this)
								.load(selectCountry.getFlagUrl())
								.into(holder.imgCountryFlag);
					} else {
						holder.imgCountryFlag.setVisibility(View.GONE);
					}
				}
			} else {
				Log.e("COUNTRYFLAG", "country flag url :" + data.get(position-1).getFlagUrl());
				if (!data.get(position-1).getFlagUrl().isEmpty()) {
					holder.imgCountryFlag.setVisibility(View.VISIBLE);
					Glide.with(SelectCountryActivity.this)
							.load(data.get(position-1).getFlagUrl())
							.into(holder.imgCountryFlag);
				} else {
					holder.imgCountryFlag.setVisibility(View.GONE);
				}
				holder.imgSelect.setVisibility(View.INVISIBLE);
				holder.tvCountry.setText(data.get(position - 1).getRegionName() + " ("
						+ data.get(position - 1).getPhoneCode() + ")");
				// A click stores the entry as the selection, returns it under "COUNTRYCODE" with
				// RESULT_OK and closes the picker; sourcelist is the same list as data.
				holder.selectCountryRl.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						holder.imgSelect.setVisibility(View.VISIBLE);
						selectCountry = sourcelist.get(position - 1);
						Intent intent = new Intent();
						intent.putExtra("COUNTRYCODE", sourcelist.get(position - 1));
						if (from == ACC_COMPLAINT) {
							intent.putExtra("from", ACC_COMPLAINT);
						}
						setResult(Activity.RESULT_OK, intent);
						finish();
					}
				});
				// A header appears on row 1 and wherever an entry's initial differs from the
				// previous entry's: for Albania, Algeria, Bahamas, rows 1 and 3 show A and B and
				// row 2 shows none.
				if (position == 1) {
					holder.tvLetter.setText(String.valueOf(getFirstLetter(data.get(0).getRegionName())));
					holder.tvLetter.setVisibility(View.VISIBLE);
				} else if (position > 1) {
					String name1 = data.get(position - 2).getRegionName();
					String name2 = data.get(position - 1).getRegionName();
					if (sameFirstLetter(name1, name2)) {
						holder.tvLetter.setVisibility(View.GONE);
					} else {
						holder.tvLetter
								.setText(String.valueOf(getFirstLetter(name2)));
						holder.tvLetter.setVisibility(View.VISIBLE);
					}
				}
			}

		}

		@Override
		public Object[] getSections() {
			return null;
		}

		@Override
		public int getPositionForSection(int sectionPosition) {

			// Returns the row of the first entry whose uppercased initial has the code
			// sectionPosition, for example 66 for B. The loop covers all of data and adds one for
			// the selection row, and -1 means no entry starts with that letter.
			if (Pinyin.isChinese(data.get(0).getRegionName().charAt(0))) {

				for (int i = 0; i < getCount() - 1; i++) {
					String sortStr = Pinyin.toPinyin(data.get(i).getRegionName().charAt(0));
					char firstChar = sortStr.toUpperCase().charAt(0);
					if (firstChar == sectionPosition) {
						return (i + 1);
					}
				}
			} else {

				for (int i = 0; i < getCount() - 1; i++) {
					String sortStr = data.get(i).getRegionName();
					char firstChar = sortStr.toUpperCase().charAt(0);
					if (firstChar == sectionPosition) {
						return (i + 1);
					}
				}
			}
			return -1;
		}

		@Override
		public int getSectionForPosition(int position) {
			// Maps a row back to the character code of its entry's initial, so row 1 maps to entry
			// 0; the code is returned without uppercasing.
			int ASCIIint = 0;
			if (Pinyin.isChinese(data.get(0).getRegionName().charAt(0))) {
				String name = data.get(position - 1).getRegionName();
				String pinyin = Pinyin.toPinyin(name.charAt(0));
				ASCIIint = pinyin.charAt(0);
			} else {
				String name = data.get(position - 1).getRegionName();
				ASCIIint = name.charAt(0);

			}

			return ASCIIint;
		}
	}

	private boolean sameFirstLetter(String befor, String current) {
		// Compares the uppercased first character of the pinyin of each name's first character;
		// setData applies it to every name, Chinese or not.
		char c1 = Pinyin.toPinyin(befor.charAt(0)).toUpperCase().charAt(0);
		char c2 = Pinyin.toPinyin(current.charAt(0)).toUpperCase().charAt(0);
		if (c1 == c2) {
			return true;
		}
		return false;
	}

	private char getFirstLetter(String current) {
		// Gives the header letter by the same rule as sameFirstLetter.
		return Pinyin.toPinyin(current.charAt(0)).toUpperCase().charAt(0);
	}
}
