/*
 * Lets the user pick a province and then a city from the address dictionary with two wheels,
 * starting from indices passed in the intent. The city wheel's adapter reads the sub-items of
 * selectedProvinceIndex, so that index changes only once a province scroll settles, and the city
 * wheel is rebuilt at that moment. Every call to finish returns both indices as the result.
 */
package cn.dalrorix.love.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.InjectView;

import cn.dalrorix.love.Constants;
import cn.dalrorix.love.R;
import cn.dalrorix.love.core.Province;
import cn.dalrorix.love.ui.view.spinnerwheel.AbstractWheel;
import cn.dalrorix.love.ui.view.spinnerwheel.OnWheelChangedListener;
import cn.dalrorix.love.ui.view.spinnerwheel.OnWheelScrollListener;
import cn.dalrorix.love.ui.view.spinnerwheel.adapters.AbstractWheelTextAdapter;

import java.util.List;

public class AreaPickerActivity extends BaseActivity {

	volatile int selectedProvinceIndex = 0;
	volatile int selectedCityIndex = 0;
	/**
	 * Province index the wheel is currently passing through; it becomes the selected one only once
	 * scrolling stops.
	 */
	volatile int expectedProvinceIndex = 0;

	List<Province> provinces = Constants.DICTS.address;

	@InjectView(R.id.toolbar)
	Toolbar toolbar;
	@InjectView(R.id.area_province)
	AbstractWheel provinceWheel;
	@InjectView(R.id.area_city)
	AbstractWheel cityWheel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_area_picker);
		setSupportActionBar(toolbar);
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		Intent intent = getIntent();
		selectedProvinceIndex = intent.getIntExtra("province", 0);
		selectedCityIndex = intent.getIntExtra("city", 0);

		provinceWheel.setVisibleItems(7);
		provinceWheel.setViewAdapter(new AbstractWheelTextAdapter(this) {

			@Override
			protected CharSequence getItemText(int index) {
				return provinces.get(index).getName();
			}

			@Override
			public int getItemsCount() {
				return provinces.size();
			}
		});
		provinceWheel.addChangingListener(new OnWheelChangedListener() {

			@Override
			public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
				expectedProvinceIndex = newValue;
			}
		});
		provinceWheel.addScrollingListener(new OnWheelScrollListener() {

			@Override
			public void onScrollingStarted(AbstractWheel wheel) {
			}

			@Override
			public void onScrollingFinished(AbstractWheel wheel) {
				// Example: a scroll from province 2 that stops on 5 leaves expectedProvinceIndex
				// at 5, so selectedProvinceIndex becomes 5 and the city resets to 0. Stopping on
				// the same province leaves the city choice alone.
				if (expectedProvinceIndex != selectedProvinceIndex) {
					selectedProvinceIndex = expectedProvinceIndex;
					// Rebuild the city wheel for the newly selected province, on its first city.
					cityWheel.invalidateItemsLayout(true);
					cityWheel.setCurrentItem(0);
				}
			}
		});

		cityWheel.setVisibleItems(9);
		cityWheel.setViewAdapter(new AbstractWheelTextAdapter(this) {

			@Override
			protected CharSequence getItemText(int index) {
				return provinces.get(selectedProvinceIndex).getSubItems().get(index).getName();
			}

			@Override
			public int getItemsCount() {
				return provinces.get(selectedProvinceIndex).getSubItems().size();
			}
		});
		cityWheel.addChangingListener(new OnWheelChangedListener() {

			@Override
			public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
				selectedCityIndex = newValue;
			}
		});

		// The intent indices are used as given; they must lie within the dictionary and the chosen
		// province's city list, or the adapters' list lookups fail.
		provinceWheel.setCurrentItem(selectedProvinceIndex);
		cityWheel.setCurrentItem(selectedCityIndex);
	}

	@Override
	public void finish() {
		Intent data = new Intent();
		data.putExtra("province", selectedProvinceIndex);
		data.putExtra("city", selectedCityIndex);
		setResult(RESULT_OK, data);
		super.finish();
	}
}
