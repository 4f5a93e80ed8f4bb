/*
 * Supplies fixed, hard-coded metadata for the province's cities. Each FCityState pairs a city name
 * with a hot count, a hot level and a local institution's id, name, image path and JSON index
 * path. getCityState looks up one city by a numeric-string city id, and getCityStatList builds the
 * full list used for display. isLZ and isChDu test an id against the two ids that the lookup maps
 * to 泸州 and 成都. Both builders create new objects on every call and keep no state; the lookup and
 * the list repeat the same values for each city, so a change to one city has to be made in both
 * places.
 */
package com.tornerex.bzjzenyang.ui.utils;

import com.tornerex.bzjzenyang.beans.FCityState;
import com.tornerex.bzjzenyang.beans.FCountyState;

import java.util.ArrayList;
import java.util.List;

/**
 * 存放全省城市信息
 */
public class CityContrastUtils {

    /**
     * Lazily created shared instance; the class has no other fields, so every method's result
     * depends only on its argument and never on earlier calls.
     */
    private static CityContrastUtils instance;

    public static CityContrastUtils getInstance(){
        // Created on the first call only; every later call returns the same object.
        if (instance == null){
            instance = new CityContrastUtils();
        }

        return instance;
    }

    /**
     * 根据城市编号获取城市信息，未匹配时返回空的城市信息
     * @param cityId 城市编号
     */
    public FCityState getCityState(String cityId){
        // A new, empty FCityState is made before the switch, so each call returns its own object
        // and a caller may change it without affecting other callers; an id with no case still
        // gets this object back with no field set.
        FCityState data = new FCityState();
        // Matches the id exactly and case-sensitively against 21 numeric strings, with no
        // trimming, so "075" or " 75" find nothing; a null cityId makes a String switch throw
        // NullPointerException before any case is checked.
        switch (cityId){
            // Example: getCityState("75") yields 成都 with institution 1084 and hot "42"; the city
            // id key and the institution id are separate numbers, so neither can be derived from
            // the other.
            case "75":
                data.setCityName("成都");
                data.setHot("42");
                data.setHotLevel("0");
                // Some institution URLs are keyed by the institution id, as here, and others by a
                // named slug, as for 乐山, so the URL cannot be built from the id alone and has to
                // be copied as written.
                data.setInstitutionId("1084");
                data.setInstitutionImage("/sctv/1/image/public/201709/20170918184413_exrmpemmck.png");
                data.setInstitutionName("一头条");
                data.setInstitutionUrl("/sctv/city/1084/index/1084.json");
                break;
            // "331" is the same id that isLZ checks, so both must change together if this key
            // changes.
            case "331":
                data.setCityName("泸州");
                data.setHot("43");
                data.setHotLevel("0");
                data.setInstitutionId("1081");
                data.setInstitutionImage("/sctv/1/image/public/201709/20170918183830_b3priae90b.jpg");
                data.setInstitutionName("直播泸州");
                data.setInstitutionUrl("/sctv/city/1081/index/1081.json");
                break;
            case "79":
                data.setCityName("乐山");
                data.setHot("1035");
                data.setHotLevel("0");
                data.setInstitutionId("1071");
                data.setInstitutionImage("/sctv/1/image/public/201709/20170915171153_g4atw49yqy.jpg");
                data.setInstitutionName("乐事TV");
                data.setInstitutionUrl("/sctv/city/leshan/index/leshan.json");
                break;
            case "73":
                // The prefecture is stored under its full name here, while getCityStatList names
                // the same entry "甘孜州", so city names from the two methods do not compare equal.
                data.setCityName("甘孜藏族自治州");
                data.setHot("599");
                data.setHotLevel("0");
                data.setInstitutionId("1022");
                data.setInstitutionImage("/sctv/1/image/public/201712/20171206180242_k4h8d4dqlj.png");
                data.setInstitutionName("圣洁甘孜");
                data.setInstitutionUrl("sctv/city/ganzi/index/ganzi.json");
                break;
            case "240":
                data.setCityName("绵阳");
                data.setHot("1714");
                data.setHotLevel("0");
                data.setInstitutionId("530");
                data.setInstitutionImage("/sctv/1/image/public/201709/20170914160307_oimmdlv7hf.jpg");
                data.setInstitutionName("直播绵阳");
                data.setInstitutionUrl("/sctv/city/530/index/530.json");
                break;
            case "74":
                data.setCityName("德阳");
                data.setHot("35");
                data.setHotLevel("0");
                data.setInstitutionId("531");
                data.setInstitutionImage("/sctv/1/image/public/201709/20170914160215_p1v20upkle.jpg");
                data.setInstitutionName("德阳全媒体");
                data.setInstitutionUrl("/sctv/city/531/index/531.json");
                break;
            case "185":
                data.setCityName("阿坝藏族羌族自治州");
                data.setHot("119");
                data.setHotLevel("0");
                data.setInstitutionId("532");
                data.setInstitutionImage("/sctv/1/image/public/201709/20170914181450_mqwn2wfljr.png");
                data.setInstitutionName("美丽阿坝");
                data.setInstitutionUrl("/sctv/city/532/index/532.json");
                break;
            case "369":
                data.setCityName("达州");
                data.setHot("210");
                data.setHotLevel("0");
                data.setInstitutionId("542");
                data.setInstitutionImage("/sctv/1/image/public/201709/20170914160129_21b0s7jphh.png");
                data.setInstitutionName("达州全搜索");
                data.setInstitutionUrl("/sctv/city/dazhou/index/dazhou.json");
                break;
            case "77":
                data.setCityName("眉山");
                data.setHot("578");
                data.setHotLevel("0");
                data.setInstitutionId("533");
                data.setInstitutionImage("/sctv/1/image/public/201709/20170914160113_3cchh50dmw.jpg");
                data.setInstitutionName("智慧眉山");
                data.setInstitutionUrl("/sctv/city/meishan/index/meishan.json");
                break;
            case "330":
                data.setCityName("遂宁");
                data.setHot("51");
                data.setHotLevel("0");
                data.setInstitutionId("544");
                data.setInstitutionImage("/sctv/1/image/public/201709/20170914160044_2a54ve6gg8.jpg");
                data.setInstitutionName("直播遂宁");
                data.setInstitutionUrl("/sctv/city/suining/index/suining.json");
                break;
            case "329":
                data.setCityName("广元");
                data.setHot("130");
                data.setHotLevel("0");
                data.setInstitutionId("1020");
                data.setInstitutionImage("/sctv/1/image/public/201709/20170914155957_ql437k6ptl.png");
                data.setInstitutionName("广元大话利州");
                data.setInstitutionUrl("/sctv/city/guangyuan/index/guangyuan.json");
                break;
            case "242":
                data.setCityName("资阳");
                data.setHot("1236");
                data.setHotLevel("0");
                data.setInstitutionId("1026");
                data.setInstitutionImage("/sctv/1/image/public/201709/20170915161622_uhsdut5psg.png");
                data.setInstitutionName("掌上资阳");
                data.setInstitutionUrl("/sctv/city/ziyang/index/ziyang.json");
                break;
            case "248":
                data.setCityName("内江");
                data.setHot("36");
                data.setHotLevel("0");
                data.setInstitutionId("1023");
                data.setInstitutionImage("/sctv/1/image/public/201709/20170914155004_be45b69b68.png");
                data.setInstitutionName("甜橙内江");
                data.setInstitutionUrl("/sctv/city/neijiang/index/neijiang.json");
                break;
            case "186":
                data.setCityName("宜宾");
                data.setHot("91");
                data.setHotLevel("0");
                data.setInstitutionId("1024");
                data.setInstitutionImage("/sctv/1/image/public/201709/20170914154147_fiwsedf0ow.jpg");
                data.setInstitutionName("无线宜宾");
                data.setInstitutionUrl("/sctv/city/yibin/index/yibin.json");
                break;
            // This case and those for "239", "241", "81" and "80" call setCityName last rather
            // than first, but they set the same seven fields as the other cases.
            case "78":
                data.setHot("735");
                data.setHotLevel("0");
                data.setInstitutionId("1025");
                data.setInstitutionImage("/sctv/1/image/public/201709/20170914154716_33fyf8oggm.png");
                data.setInstitutionName("直播盐都");
                data.setInstitutionUrl("/sctv/city/zigong/index/zigong.json");
                data.setCityName("自贡");
                break;
            case "239":
                data.setHot("16");
                data.setHotLevel("0");
                data.setInstitutionId("1083");
                data.setInstitutionImage("/sctv/1/image/public/201709/20170918184030_l7ttlmnjxt.png");
                data.setInstitutionName("无线巴中");
                data.setInstitutionUrl("/sctv/city/1083/index/1083.json");
                data.setCityName("巴中");
                break;
            // "291" (南充) and "239" (巴中) both carry hot "16"; hot values are not unique and cannot
            // be used to tell cities apart.
            case "291":
                data.setCityName("南充");
                data.setHot("16");
                data.setHotLevel("0");
                data.setInstitutionId("1092");
                data.setInstitutionImage("/sctv/1/image/public/201709/20170918185317_m6v20pivap.png");
                data.setInstitutionName("直播南充");
                data.setInstitutionUrl("/sctv/city/1092/index/1092.json");
                break;
            case "76":
                data.setCityName("雅安");
                data.setHot("1572");
                data.setHotLevel("0");
                data.setInstitutionId("1090");
                data.setInstitutionImage("/sctv/1/image/public/201709/20170918185220_xhpb1p2teq.png");
                data.setInstitutionName("无线雅安");
                data.setInstitutionUrl("/sctv/city/1090/index/1090.json");
                break;
            case "241":
                data.setHot("14");
                data.setHotLevel("0");
                data.setInstitutionId("1085");
                data.setInstitutionImage("/sctv/1/image/public/201709/20170918184503_6t2m8e957a.jpg");
                data.setInstitutionName("广安播报");
                data.setInstitutionUrl("/sctv/city/1085/index/1085.json");
                data.setCityName("广安");
                break;
            case "81":
                data.setHot("50");
                data.setHotLevel("0");
                data.setInstitutionId("1088");
                data.setInstitutionImage("/sctv/1/image/public/201709/20170918185005_g70qcl6x86.png");
                data.setInstitutionName("攀枝花手机台");
                data.setInstitutionUrl("/sctv/city/1088/index/1088.json");
                data.setCityName("攀枝花");
                break;
            // Every case in the switch sets hot level to "0", so only the hot count differs
            // between cities.
            case "80":
                data.setHot("1016");
                data.setHotLevel("0");
                data.setInstitutionId("1091");
                data.setInstitutionImage("/sctv/1/image/public/201709/20170918185254_alsuqfl41l.png");
                data.setInstitutionName("掌上凉山");
                data.setInstitutionUrl("/sctv/city/1091/index/1091.json");
                data.setCityName("凉山彝族自治州");
                break;
        }

        // There is no null return: an unknown id gives an object whose fields were never set, so
        // callers that need to detect a miss must check a field such as the city name rather than
        // the reference.
        return data;
    }

    /**
     * 获取全部的城市信息集合
     */
    public List<FCityState> getCityStatList(){
        // Builds the list in a fixed display order that differs from the order of the switch
        // cases, so index positions here say nothing about city ids.
        List<FCityState> dataList = new ArrayList<>();
        /*****************************添加大美巴州***************************/
        FCityState positionState = new FCityState();
        // The first entry, index 0, has only its name set and no hot value, institution or URL, so
        // code reading the list must not expect institution data at position 0.
        positionState.setCityName("大美巴州");
        dataList.add(positionState);

        /*****************************初始化城市信息************************************/
        FCityState data = new FCityState();
        // Names here carry a 市 or 州 suffix, so "成都市" here does not equal "成都" from getCityState;
        // the hot counts and institution ids are the same in both methods and do line up city by
        // city.
        data.setCityName("成都市");
        data.setHot("42");
        data.setHotLevel("0");
        data.setInstitutionId("1084");
        data.setInstitutionImage("/sctv/1/image/public/201709/20170918184413_exrmpemmck.png");
        data.setInstitutionName("一头条");
        data.setInstitutionUrl("/sctv/city/1084/index/1084.json");
        dataList.add(data);

        // Each block reassigns data to a fresh object before setting fields; reusing the old
        // object instead would overwrite the entry already added, because the list holds the
        // reference and not a copy.
        data = new FCityState();
        data.setHot("1035");
        data.setHotLevel("0");
        data.setInstitutionId("1071");
        data.setInstitutionImage("/sctv/1/image/public/201709/20170915171153_g4atw49yqy.jpg");
        data.setInstitutionName("乐事TV");
        data.setInstitutionUrl("/sctv/city/leshan/index/leshan.json");
        data.setCityName("乐山市");
        dataList.add(data);

        data = new FCityState();
        data.setHot("599");
        data.setHotLevel("0");
        data.setInstitutionId("1022");
        data.setInstitutionImage("/sctv/1/image/public/201712/20171206180242_k4h8d4dqlj.png");
        data.setInstitutionName("圣洁甘孜");
        data.setInstitutionUrl("sctv/city/ganzi/index/ganzi.json");
        // Shortened form of the name that getCityState returns for "73".
        data.setCityName("甘孜州");
        dataList.add(data);

        data = new FCityState();
        data.setHot("1714");
        data.setHotLevel("0");
        data.setInstitutionId("530");
        data.setInstitutionImage("/sctv/1/image/public/201709/20170914160307_oimmdlv7hf.jpg");
        data.setInstitutionName("直播绵阳");
        data.setInstitutionUrl("/sctv/city/530/index/530.json");
        data.setCityName("绵阳市");
        dataList.add(data);

        data = new FCityState();
        data.setHot("35");
        data.setHotLevel("0");
        data.setInstitutionId("531");
        data.setInstitutionImage("/sctv/1/image/public/201709/20170914160215_p1v20upkle.jpg");
        data.setInstitutionName("德阳全媒体");
        data.setInstitutionUrl("/sctv/city/531/index/531.json");
        data.setCityName("德阳市");
        dataList.add(data);

        data = new FCityState();
        data.setHot("119");
        data.setHotLevel("0");
        data.setInstitutionId("532");
        data.setInstitutionImage("/sctv/1/image/public/201709/20170914181450_mqwn2wfljr.png");
        data.setInstitutionName("美丽阿坝");
        data.setInstitutionUrl("/sctv/city/532/index/532.json");
        // Also shortened, matching the 州 style used for 甘孜州 and 凉山州 in this list.
        data.setCityName("阿坝州");
        dataList.add(data);

        data = new FCityState();
        data.setHot("210");
        data.setHotLevel("0");
        data.setInstitutionId("542");
        data.setInstitutionImage("/sctv/1/image/public/201709/20170914160129_21b0s7jphh.png");
        data.setInstitutionName("达州全搜索");
        data.setInstitutionUrl("/sctv/city/dazhou/index/dazhou.json");
        data.setCityName("达州市");
        dataList.add(data);

        data = new FCityState();
        data.setHot("578");
        data.setHotLevel("0");
        data.setInstitutionId("533");
        data.setInstitutionImage("/sctv/1/image/public/201709/20170914160113_3cchh50dmw.jpg");
        data.setInstitutionName("智慧眉山");
        data.setInstitutionUrl("/sctv/city/meishan/index/meishan.json");
        data.setCityName("眉山市");
        dataList.add(data);

        data = new FCityState();
        data.setHot("51");
        data.setHotLevel("0");
        data.setInstitutionId("544");
        data.setInstitutionImage("/sctv/1/image/public/201709/20170914160044_2a54ve6gg8.jpg");
        data.setInstitutionName("直播遂宁");
        data.setInstitutionUrl("/sctv/city/suining/index/suining.json");
        data.setCityName("遂宁市");
        dataList.add(data);

        data = new FCityState();
        data.setHot("130");
        data.setHotLevel("0");
        data.setInstitutionId("1020");
        data.setInstitutionImage("/sctv/1/image/public/201709/20170914155957_ql437k6ptl.png");
        data.setInstitutionName("广元大话利州");
        data.setInstitutionUrl("/sctv/city/guangyuan/index/guangyuan.json");
        data.setCityName("广元市");
        dataList.add(data);

        // The county list is attached after 广元市 was added at the previous step; this still shows
        // in the list because the element is the same object, but it must happen before data is
        // reassigned on the next block or it would attach to 内江市 instead.
        List<FCountyState> countyList = new ArrayList<>();
        FCountyState countyState = new FCountyState();
        countyState.setHot("130");
        countyState.setHotLevel("0");
        countyState.setInstitutionId("1020");
        countyState.setInstitutionImage("/sctv/1/image/public/201709/20170914155957_ql437k6ptl.png");
        // The single county reuses the city's institution id, image and URL; only the institution
        // name and the county name differ from the parent 广元市 entry.
        countyState.setInstitutionName("苍溪广播电视台");
        countyState.setInstitutionUrl("/sctv/city/guangyuan/index/guangyuan.json");
        countyState.setCountyName("苍溪县");
        countyList.add(countyState);
        // 广元市 is the only entry in this list that receives a county list; the other entries have
        // none set.
        data.setCountyStateList(countyList);

        data = new FCityState();
        data.setHot("36");
        data.setHotLevel("0");
        data.setInstitutionId("1023");
        data.setInstitutionImage("/sctv/1/image/public/201709/20170914155004_be45b69b68.png");
        data.setInstitutionName("甜橙内江");
        data.setInstitutionUrl("/sctv/city/neijiang/index/neijiang.json");
        data.setCityName("内江市");
        dataList.add(data);

        data = new FCityState();
        data.setHot("91");
        data.setHotLevel("0");
        data.setInstitutionId("1024");
        data.setInstitutionImage("/sctv/1/image/public/201709/20170914154147_fiwsedf0ow.jpg");
        data.setInstitutionName("无线宜宾");
        data.setInstitutionUrl("/sctv/city/yibin/index/yibin.json");
        data.setCityName("宜宾市");
        dataList.add(data);

        data = new FCityState();
        data.setHot("735");
        data.setHotLevel("0");
        data.setInstitutionId("1025");
        data.setInstitutionImage("/sctv/1/image/public/201709/20170914154716_33fyf8oggm.png");
        data.setInstitutionName("直播盐都");
        data.setInstitutionUrl("/sctv/city/zigong/index/zigong.json");
        data.setCityName("自贡市");
        dataList.add(data);

        data = new FCityState();
        data.setHot("1236");
        data.setHotLevel("0");
        data.setInstitutionId("1026");
        data.setInstitutionImage("/sctv/1/image/public/201709/20170915161622_uhsdut5psg.png");
        data.setInstitutionName("掌上资阳");
        data.setInstitutionUrl("/sctv/city/ziyang/index/ziyang.json");
        data.setCityName("资阳市");
        dataList.add(data);

        // 泸州 appears late in this list although it is the second case in the switch, another
        // reason not to map list positions to ids.
        data = new FCityState();
        data.setHot("43");
        data.setHotLevel("0");
        data.setInstitutionId("1081");
        data.setInstitutionImage("/sctv/1/image/public/201709/20170918183830_b3priae90b.jpg");
        data.setInstitutionName("直播泸州");
        data.setInstitutionUrl("/sctv/city/1081/index/1081.json");
        data.setCityName("泸州市");
        dataList.add(data);

        data = new FCityState();
        data.setHot("16");
        data.setHotLevel("0");
        data.setInstitutionId("1083");
        data.setInstitutionImage("/sctv/1/image/public/201709/20170918184030_l7ttlmnjxt.png");
        data.setInstitutionName("无线巴中");
        data.setInstitutionUrl("/sctv/city/1083/index/1083.json");
        data.setCityName("巴中市");
        dataList.add(data);

        data = new FCityState();
        data.setHot("14");
        data.setHotLevel("0");
        data.setInstitutionId("1085");
        data.setInstitutionImage("/sctv/1/image/public/201709/20170918184503_6t2m8e957a.jpg");
        data.setInstitutionName("广安播报");
        data.setInstitutionUrl("/sctv/city/1085/index/1085.json");
        data.setCityName("广安市");
        dataList.add(data);

        data = new FCityState();
        data.setHot("50");
        data.setHotLevel("0");
        data.setInstitutionId("1088");
        data.setInstitutionImage("/sctv/1/image/public/201709/20170918185005_g70qcl6x86.png");
        data.setInstitutionName("攀枝花手机台");
        data.setInstitutionUrl("/sctv/city/1088/index/1088.json");
        data.setCityName("攀枝花市");
        dataList.add(data);

        data = new FCityState();
        data.setHot("1572");
        data.setHotLevel("0");
        data.setInstitutionId("1090");
        data.setInstitutionImage("/sctv/1/image/public/201709/20170918185220_xhpb1p2teq.png");
        data.setInstitutionName("无线雅安");
        data.setInstitutionUrl("/sctv/city/1090/index/1090.json");
        data.setCityName("雅安市");
        dataList.add(data);

        data = new FCityState();
        data.setHot("1016");
        data.setHotLevel("0");
        data.setInstitutionId("1091");
        data.setInstitutionImage("/sctv/1/image/public/201709/20170918185254_alsuqfl41l.png");
        data.setInstitutionName("掌上凉山");
        data.setInstitutionUrl("/sctv/city/1091/index/1091.json");
        // Shortened form of the 凉山彝族自治州 name that getCityState returns for "80".
        data.setCityName("凉山州");
        dataList.add(data);

        // 南充市 is last, giving 22 entries in all: the name-only entry at index 0 followed by the
        // same 21 cities that the switch covers.
        data = new FCityState();
        data.setHot("16");
        data.setHotLevel("0");
        data.setInstitutionId("1092");
        data.setInstitutionImage("/sctv/1/image/public/201709/20170918185317_m6v20pivap.png");
        data.setInstitutionName("直播南充");
        data.setInstitutionUrl("/sctv/city/1092/index/1092.json");
        data.setCityName("南充市");
        dataList.add(data);

        // Returns a newly built list and new elements on every call, so a caller may sort, filter
        // or edit them without changing what the next call returns.
        return dataList;
    }

    /**
     * 判断城市编号是否为泸州
     * @param cityId 城市编号
     */
    public boolean isLZ(String cityId){
        // The literal is the receiver, so a null cityId gives false instead of throwing, unlike
        // getCityState; ignoring case has no effect on digit strings, and the id must match
        // exactly, so " 331" gives false.
        if ("331".equalsIgnoreCase(cityId)){
            return true;
        }
        return false;
    }

    /**
     * 判断城市编号是否为成都
     * @param cityId 城市编号
     */
    public boolean isChDu(String cityId){
        // Same test as isLZ against "75", the key that getCityState maps to 成都; null and any other
        // string return false.
        if ("75".equalsIgnoreCase(cityId)){
            return true;
        }
        return false;
    }
}
