package com.lanvifen.mvp.ui.view.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.lanvifen.internetcafesheadlines.R;
import com.lanvifen.mvp.entity.AreaObj;
import com.lanvifen.mvp.ui.view.wheelView.CityChooseAdapter;
import com.lanvifen.mvp.ui.view.wheelView.OnWheelChangedListener;
import com.lanvifen.mvp.ui.view.wheelView.WheelView;
import com.lanvifen.utils.AreaUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom-anchored province and city wheels over the lists AreaUtils holds, opened on the first
 * province and its first city. Turning the province wheel reloads the city wheel. Submit reports
 * the pair and closes the dialog; with no province or city to report it only closes. Cancel only
 * closes it.
 */
public class CityChooseDialog2 extends BaseDialog {
    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.submit)
    TextView submit;
    @BindView(R.id.wheel_province)
    WheelView wheelProvince;
    @BindView(R.id.wheel_city)
    WheelView wheelCity;

    private OnChooseCityListener onChooseCityListener;
    private List<AreaObj> proviceList;
    private List<AreaObj> cityList;

    public CityChooseDialog2(Activity context, OnChooseCityListener onChooseCityListener) {
        super(context);
        this.onChooseCityListener = onChooseCityListener;
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_city_choose2;
    }

    @Override
    protected void startInit() {
        setShowLoaction(Loction.BUTTOM);
        setWindow();
        // Copies, so the wheels never alter the lists AreaUtils keeps.
        proviceList = new ArrayList<>(AreaUtils.getInstance().getProList());
        cityList = new ArrayList<>();
        wheelProvince.setAdapter(new CityChooseAdapter(proviceList));
        refreshCity(0);
        wheelProvince.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                refreshCity(newValue);
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                int pro = wheelProvince.getCurrentItem();
                int city = wheelCity.getCurrentItem();
                if (onChooseCityListener != null && pro < proviceList.size() && city < cityList.size()) {
                    onChooseCityListener.chooseBack(proviceList.get(pro), cityList.get(city));
                }
            }
        });
    }

    /**
     * Fills the city wheel with the cities of the province at position and turns it to the first.
     */
    private void refreshCity(int position) {
        cityList.clear();
        if (position < proviceList.size()) {
            List<AreaObj> cities = AreaUtils.getInstance().getCityList(proviceList.get(position).getAreaid());
            if (cities != null) {
                cityList.addAll(cities);
            }
        }
        wheelCity.setAdapter(new CityChooseAdapter(cityList));
    }

    public interface OnChooseCityListener {
        void chooseBack(AreaObj province, AreaObj city);
    }
}
