/*
 * Read-only shape of the dispatch base data response: a status flag and, under data, the filter
 * categories, each with its options as code and title pairs, plus the provinces with their city
 * names. The classes offer getters only, so values come from the parsed response and are never
 * built in code. BaseApplication keeps one instance for the app.
 */
package com.solrirex.ztzb.ztzb_tbm_os.DD.entity;

import java.util.List;

/**
 * Response envelope for the dispatch base data: the filter categories and the province/city list.
 */
public class BaseDataEntity {

    private boolean status;
    private MData data;

    public boolean isStatus() {
        return status;
    }

    public MData getData() {
        return data;
    }

    public static class MData {

        /**
         * One entry per filter category (type, diameter, brand, status, ...).
         */
        private List<BaseData> BasicData;
        /**
         * One entry per province, each with the names of its cities.
         */
        private List<CityData> ProvinceCity;

        public List<BaseData> getBasicData() {
            return BasicData;
        }

        public List<CityData> getProvinceCity() {
            return ProvinceCity;
        }

        public static class BaseData {

            private String Name;
            private String TypeCode;
            /**
             * The options of this category, each a code and a title.
             */
            private List<TypeData> Type;

            public String getName() {
                return Name;
            }

            public String getTypeCode() {
                return TypeCode;
            }

            public List<TypeData> getType() {
                return Type;
            }

            public static class TypeData {

                /**
                 * Code and Title form one selectable option of the enclosing category.
                 */
                private String Code;
                private String Title;

                public String getCode() {
                    return Code;
                }

                public String getTitle() {
                    return Title;
                }
            }
        }

        public static class CityData {

            private String ProvinceName;
            private List<String> CityList;

            public String getProvinceName() {
                return ProvinceName;
            }

            public List<String> getCityList() {
                return CityList;
            }
        }
    }
}
