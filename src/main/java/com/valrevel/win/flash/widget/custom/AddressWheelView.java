/*
 * Shows either a linked province, city and district picker or a single street picker, depending on
 * `type`, and reports the choice through OnAddressSelectedListener when the confirm button is
 * pressed. In region mode the region tree is parsed from the `province_data.xml` asset with SAX,
 * or read from a JSON list stored under "districts" in UserSession. Wheel positions index straight
 * into `provinceList`: a change on an upper wheel rebuilds the adapters of the wheels below it
 * through onChanged. Street mode starts empty and needs setZipCode, which fetches the street list
 * for that code asynchronously and fills the street wheel.
 */
package com.valrevel.win.flash.widget.custom;

import android.content.Context;
import android.content.res.AssetManager;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.valrevel.win.flash.R;
import com.valrevel.win.flash.widget.wheelwidget.OnWheelChangedListener;
import com.valrevel.win.flash.widget.wheelwidget.WheelView;
import com.valrevel.win.flash.widget.wheelwidget.adapters.ArrayWheelAdapter;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import unnamed.AndroidContext;
import unnamed.CityModel;
import unnamed.DataCallback;
import unnamed.District;
import unnamed.FullAddress;
import unnamed.FullAddressInfo;
import unnamed.JsonUtils;
import unnamed.Province;
import unnamed.RegionXmlHandler;
import unnamed.ToastUtils;
import unnamed.UserSession;

/**
 * Registers itself as the changing listener of all four wheels, so one onChanged serves every
 * wheel and tells them apart by identity.
 */
public class AddressWheelView extends FrameLayout implements OnWheelChangedListener {
    @BindView(R.id.mChooseAddressLabel)
    TextView mChooseAddressLabel;
    @BindView(R.id.mConfirmAction)
    Button mConfirmAction;
    @BindView(R.id.mRegionWheelLayout)
    View mRegionWheelLayout;
    @BindView(R.id.mStreetWheelLayout)
    View mStreetWheelLayout;
    @BindView(R.id.mProvinceWheelView)
    WheelView mProvinceWheelView;
    @BindView(R.id.mCityWheelView)
    WheelView mCityWheelView;
    @BindView(R.id.mDistrictWheelView)
    WheelView mDistrictWheelView;
    @BindView(R.id.mStreetWheelView)
    WheelView mStreetWheelView;
    @BindView(R.id.mProgressView)
    View mProgressView;

    private Context mContext;
    /**
     * A value of 0 selects the region picker and any other value selects the street picker; it is
     * assigned only after the chained constructor has already inflated and bound the views.
     */
    private int type;
    /**
     * Province, city and district wheel positions are used as indexes into this tree, so its order
     * must match the adapters. initProvinceData replaces the whole list object.
     */
    private List<Province> provinceList = new ArrayList<>();
    /**
     * Result of the last successful street query; it stays null until one succeeds, and
     * confirmAction reports nothing while it is null or empty.
     */
    private List<FullAddressInfo> streetEntities;
    /**
     * Set by setZipCode for the street query, and overwritten by confirmAction in region mode with
     * the chosen district's code, or the city's code when the city has no districts.
     */
    private String mCurrentZipCode;
    private OnAddressSelectedListener listener;

    public AddressWheelView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Chains first so the views are inflated, bound and wired before initData reads `type` and
     * fills them. The attribute-set constructors used for XML inflation never call initData, so
     * the wheels stay empty there.
     */
    public AddressWheelView(@NonNull Context context, int type) {
        this(context, null);
        this.type = type;
        initData();
    }

    public AddressWheelView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
        initViewListener();
    }

    /**
     * Splits on single spaces into province, city and district, then delegates; for example "A B
     * C" gives ("A","B","C") and "A B" gives ("A","B",""). Any count other than one to three
     * leaves all three empty, and empty or null input returns null without touching the wheels.
     */
    public String setRegion(String regionStr) {
        String zipCode = null;
        if (!TextUtils.isEmpty(regionStr)) {
            String[] regions = regionStr.split(" ");
            String region0 = "", region1 = "", region2 = "";
            if (regions.length != 0) {
                if (regions.length == 1) {
                    region0 = regions[0];
                } else if (regions.length == 2) {
                    region0 = regions[0]; region1 = regions[1];
                } else if (regions.length == 3) {
                    region0 = regions[0]; region1 = regions[1]; region2 = regions[2];
                }
            }
            return setRegion(region0, region1, region2);
        }
        return zipCode;
    }

    /**
     * Looks each name up by exact match, top-down, moving the matching wheel and rebuilding the
     * wheels beneath it. It returns a code only when a city is given. With no district, the first
     * district is used: a province at index 2 and a city at 1 give getZipCode(2, 1, 0). That is
     * the code of that city's first district, or null if it has none.
     */
    public String setRegion(String province, String city, String district) {
        String zipCode = null;
        if (!TextUtils.isEmpty(province)) {
            int mProvinceIndex = 0;
            if (provinceList != null)
                for (int j = 0; j < provinceList.size(); j++) {
                    if (TextUtils.equals(provinceList.get(j).name, province)) {
                        mProvinceIndex = j;
                        mProvinceWheelView.setCurrentItem(j);
                        // Cities must be rebuilt before districts, because updateDistricts reads
                        // the city wheel's position, which updateCities has just reset to 0.
                        updateCities();
                        updateDistricts();
                        break;
                    }
                }
            if (!TextUtils.isEmpty(city)) {
                int mCityIndex = 0;
                // City and district lookups read the wheels' current positions, so a province name
                // that was not found leaves the search within whichever province the wheel already
                // shows.
                int mCurrentProvinceId = mProvinceWheelView.getCurrentItem();
                List<CityModel> cities = provinceList.get(mCurrentProvinceId).cities;
                if (cities != null)
                    for (int k = 0; k < cities.size(); k++) {
                        if (TextUtils.equals(cities.get(k).name, city)) {
                            mCityIndex = k;
                            mCityWheelView.setCurrentItem(k);
                            updateDistricts();
                            break;
                        }
                    }
                if (!TextUtils.isEmpty(district)) {
                    int districtIndex = 0;
                    int mCurrentCityId = mCityWheelView.getCurrentItem();
                    List<District> districts = provinceList.get(mCurrentProvinceId).cities.get(mCurrentCityId).districts;
                    if (districts != null) {
                        for (int i = 0; i < districts.size(); i++) {
                            if (TextUtils.equals(districts.get(i).name, district)) {
                                districtIndex = i;
                                mDistrictWheelView.setCurrentItem(i);
                                break;
                            }
                        }
                    }
                    updateDistrictsChoosed();
                    zipCode = getZipCode(mProvinceIndex, mCityIndex, districtIndex);
                } else {
                    updateDistrictsChoosed();
                    zipCode = getZipCode(mProvinceIndex, mCityIndex, 0);
                }
            } else {
                updateDistrictsChoosed();
            }
        }
        return zipCode;
    }

    public void setStreet() {

    }

    /**
     * A null list or an out-of-range index at any level throws inside the try, so the caller gets
     * null instead of an exception.
     */
    private String getZipCode(int provinceIndex, int cityIndex, int districtIndex) {
        String zipCode = null;
        try {
            zipCode = provinceList.get(provinceIndex).cities.get(cityIndex).districts.get(districtIndex).code;
        } catch (Exception e) {
        }
        return zipCode;
    }

    private void initView() {
        // Inflates into this view before binding, because the generated binder finds every
        // annotated view by id under this view.
        View.inflate(mContext, R.layout.view_address_wheel, this);
        ButterKnife.bind(this);
    }

    private void initViewListener() {
        mProvinceWheelView.addChangingListener(this);
        mCityWheelView.addChangingListener(this);
        mDistrictWheelView.addChangingListener(this);
        mStreetWheelView.addChangingListener(this);
        // Each confirm tap reads the wheels at that moment; nothing is cached between taps.
        mConfirmAction.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmAction();
            }
        });
    }

    /**
     * Region mode resolves the three wheel positions into names. A city with no districts yields
     * an empty district and the city's own code. Street mode reports only once a street list has
     * loaded, so a tap before then does nothing.
     */
    private void confirmAction() {
        if (type == 0) {
            int mCurrentProvinceId = mProvinceWheelView.getCurrentItem();
            Province mProvince = provinceList.get(mCurrentProvinceId);
            int mCurrentCityId = mCityWheelView.getCurrentItem();
            CityModel mCity = mProvince.cities.get(mCurrentCityId);
            int mCurrentDistrictId = mDistrictWheelView.getCurrentItem();
            String mProvinceValue = mProvince.name;
            String mCityValue = mCity.name;
            List<District> districts = mCity.districts;
            String mDistrictValue;
            if (districts == null || districts.isEmpty()) {
                mDistrictValue = "";
                mCurrentZipCode = mCity.code;
            } else {
                mDistrictValue = districts.get(mCurrentDistrictId).name;
                mCurrentZipCode = districts.get(mCurrentDistrictId).code;
            }
            if (listener != null)
                listener.onRegionSelected(mProvinceValue, mCityValue, mDistrictValue, mCurrentZipCode);
        } else {
            if (streetEntities != null && !streetEntities.isEmpty()) {
                int streetId = mStreetWheelView.getCurrentItem();
                String mStreetValue = streetEntities.get(streetId).name;
                if (listener != null)
                    listener.onStreetSelected(mStreetValue);
            }
        }
    }

    /**
     * Region mode loads the tree and then fills the wheels top-down, since each lower adapter is
     * built from the upper wheel's current item. Street mode only switches the label and layout
     * and waits for setZipCode.
     */
    private void initData() {
        if (type == 0) {
            mChooseAddressLabel.setText(R.string.please_choose_region);
            mRegionWheelLayout.setVisibility(VISIBLE);
            mStreetWheelLayout.setVisibility(GONE);
            initProvinceData();
            updateProvinces();
            updateCities();
            updateDistricts();
        } else {
            mChooseAddressLabel.setText(R.string.please_choose_street);
            mRegionWheelLayout.setVisibility(GONE);
            mStreetWheelLayout.setVisibility(VISIBLE);
        }
    }

    /**
     * Sends the current code and handles the answer in the callback. Success hides the progress
     * view, shows the list with the first entry selected and five rows visible. Failure shows the
     * error as a toast and reports an empty street, so the listener hears back either way.
     */
    private void queryStreet() {
        FullAddress request = new FullAddress(mContext);
        request.appendParams(mCurrentZipCode);
        request.setListener(new DataCallback<List<FullAddressInfo>>() {
            @Override
            public void onDataSuccess(List<FullAddressInfo> data) {
                mProgressView.setVisibility(GONE);
                streetEntities = data;
                FullAddressInfo entity = new FullAddressInfo();
                entity.name = AndroidContext.getString(R.string.choose_later);
                mStreetWheelView.setViewAdapter(new ArrayWheelAdapter(mContext, streetEntities));
                mStreetWheelView.setCurrentItem(0);
                mStreetWheelView.setVisibleItems(5);
            }

            @Override
            public void onDataFail(String code, String errorMsg) {
                ToastUtils.show(mContext, errorMsg);
                if (listener != null)
                    listener.onStreetSelected("");
            }
        });
        request.execute();
    }

    /**
     * Sets the province adapter and gives all three region wheels seven visible rows; cities and
     * districts get their adapters from the update methods.
     */
    private void updateProvinces() {
        try {
            mProvinceWheelView.setViewAdapter(new ArrayWheelAdapter<>(mContext, provinceList));
            mProvinceWheelView.setVisibleItems(7);
            mCityWheelView.setVisibleItems(7);
            mDistrictWheelView.setVisibleItems(7);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the city adapter from the province at the province wheel's position and resets the
     * wheel to the first city. A null city list becomes an empty adapter, and exceptions such as
     * an empty province list are only logged.
     */
    private void updateCities() {
        try {
            int mCurrentProvinceId = mProvinceWheelView.getCurrentItem();
            List<CityModel> cities = provinceList.get(mCurrentProvinceId).cities;
            if (cities == null)
                cities = new ArrayList<>();
            mCityWheelView.setViewAdapter(new ArrayWheelAdapter<>(mContext, cities));
            mCityWheelView.setCurrentItem(0);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Same pattern one level down: the city is found through both upper wheel positions, a null
     * district list shows as an empty wheel, and the selection goes back to the first entry.
     */
    private void updateDistricts() {
        try {
            int mCurrentProvinceId = mProvinceWheelView.getCurrentItem();
            int mCurrentCityId = mCityWheelView.getCurrentItem();
            List<District> districts = provinceList.get(mCurrentProvinceId).cities.get(mCurrentCityId).districts;
            if (districts == null)
                districts = new ArrayList<>();
            mDistrictWheelView.setViewAdapter(new ArrayWheelAdapter<>(mContext, districts));
            mDistrictWheelView.setCurrentItem(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * init provinces and districts data
     */
    protected void initProvinceData() {
        // Because the whole load sits in one try that swallows any Throwable, a failure leaves the
        // list empty. This includes a failure in the asset parse, which also skips the stored-JSON
        // branch.
        provinceList.clear();

        AssetManager asset = mContext.getAssets();
        try {
            InputStream input = asset.open("province_data.xml");
            // init SAX parser
            SAXParserFactory spf = SAXParserFactory.newInstance();
            SAXParser parser = spf.newSAXParser();

            RegionXmlHandler handler = new RegionXmlHandler();
            parser.parse(input, handler);
            input.close();
            // a stored districts list takes precedence over the bundled asset
            String districts = UserSession.get("districts");
            if (TextUtils.isEmpty(districts)) {
                provinceList = handler.getProvinces();
            } else {
                provinceList = JsonUtils.fromJsonList(districts, new TypeToken<List<Province>>() {
                });
            }
        } catch (Throwable e) {
        }
    }

    /**
     * A province change rebuilds cities and then districts, in that order for the same reason as
     * in setRegion. A city change rebuilds only districts, and street wheel changes are ignored.
     */
    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        if (wheel == mProvinceWheelView) {
            updateCities();
            updateDistricts();
        } else if (wheel == mCityWheelView) {
            updateDistricts();
        } else if (wheel == mDistrictWheelView) {
            updateDistrictsChoosed();
        }
    }

    private synchronized void updateDistrictsChoosed() {
        try {
            int mCurrentProvinceId = mProvinceWheelView.getCurrentItem();
            int mCurrentCityId = mCityWheelView.getCurrentItem();
            mDistrictWheelView.getCurrentItem();
            CityModel mCity = provinceList.get(mCurrentProvinceId).cities.get(mCurrentCityId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * onRegionSelected comes only from region mode and may carry a city code when there are no
     * districts. onStreetSelected carries the chosen street name, or an empty string after a
     * failed query.
     */
    public interface OnAddressSelectedListener {
        void onRegionSelected(String provinceValue, String cityValue, String districtValue, String zipCode);

        void onStreetSelected(String streetValue);
    }

    public void setOnAddressSelectedListener(OnAddressSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Meant for street mode: it stores the code, shows the progress view and starts the query, and
     * only a successful query hides the progress view again.
     */
    public void setZipCode(String zipCode) {
        mCurrentZipCode = zipCode;
        mProgressView.setVisibility(VISIBLE);
        queryStreet();
    }
}
