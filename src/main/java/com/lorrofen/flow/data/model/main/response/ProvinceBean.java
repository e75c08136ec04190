package com.lorrofen.flow.data.model.main.response;

import com.contrarywind.interfaces.IPickerViewData;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * A province with its cities and their areas, as the profile picker lists them.
 */
@Data
public class ProvinceBean implements IPickerViewData, Serializable {

    private String name;
    private List<CityBean> cityList;

    @Override
    public String getPickerViewText() {
        return name;
    }

    @Data
    public static class CityBean implements Serializable {
        private String name;
        private List<String> area;
    }
}
