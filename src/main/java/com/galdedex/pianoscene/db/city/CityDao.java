/*
 * Reads a province, city and district table from a SQLite file named city.db in the app's files
 * directory. The constructor first calls a helper with the context and the file name, and then
 * opens the file read-write. The list queries chain together: each province from allProvince feeds
 * findCityByProvinceId, and each city from that feeds findDistrictByCityId. Each level copies its
 * parent's ids and names into its children. The single lookups return a name for an id, or an id
 * for a partial name, and give null when no row matches. Every query reads columns by position
 * from select *, with index 2 as the name and index 3 as the id.
 */
package com.galdedex.pianoscene.db.city;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.galdedex.pianoscene.MainApp;
import com.galdedex.pianoscene.domain.CityInfo;
import com.galdedex.pianoscene.utils.WzhToolUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * @Description :市的dao.
 */

public class CityDao {
    private SQLiteDatabase mSQLiteDatabase;

    /**
     * Uses the application-wide context, so callers that have no context of their own can still
     * build the DAO.
     */
    public CityDao() {
        this(MainApp.getContext());
    }

    public CityDao(Context context) {
        //把当前的db拷贝到指定的db文件夹,才能获取到
        WzhToolUtil.copyFileAssets2Data(context, "city.db");
        //获取数据库加载的路径
        File file = context.getFilesDir();
        String dbFile = file.getAbsolutePath() + "/" + "city.db";
        if (!TextUtils.isEmpty(dbFile)) {
            mSQLiteDatabase = SQLiteDatabase.openDatabase(dbFile, null, SQLiteDatabase.OPEN_READWRITE);
        }
    }

    /**
     * 获取到所有的省的名称.
     */
    public List<CityInfo> allProvince() {
        List<CityInfo> list = new ArrayList<>();
        Cursor cursor = mSQLiteDatabase.rawQuery("select * from province", null);
        while (cursor.moveToNext()) {
            // The reads go by column position, so they depend on the table's column order; a
            // reordered schema would silently swap names and ids.
            String province = cursor.getString(2);
            String provinceId = cursor.getString(3);
            System.out.println("provinceName:" + province);
            CityInfo cityInfo = new CityInfo();
            cityInfo.setProvinceName(province);
            cityInfo.provinceName = province;
            cityInfo.provinceId = provinceId;
            list.add(cityInfo);
        }
        //一定要养成关闭资源的意识
        cursor.close();
        return list;
    }

    /**
     * 根据省做城市的查询.
     */
    public List<CityInfo> findCityByProvinceId(CityInfo provinceInfo) {
        List<CityInfo> list = new ArrayList<>();
        // twoId holds the parent's id, and here it is matched against the province's provinceId.
        // Each returned city carries the province id and name forward, so that
        // findDistrictByCityId can copy them again.
        Cursor cursor = mSQLiteDatabase.rawQuery("select * from city where twoId=?", new String[]{provinceInfo.provinceId});
        while (cursor.moveToNext()) {
            String city = cursor.getString(2);
            String cityId = cursor.getString(3);
            System.out.println("cityName:" + city);
            CityInfo cityInfo = new CityInfo();
            cityInfo.cityId = cityId;
            cityInfo.provinceId = provinceInfo.provinceId;
            cityInfo.setProvinceName(provinceInfo.provinceName);
            cityInfo.setCityName(city);
            list.add(cityInfo);
        }
        //一定要养成关闭资源的意识
        cursor.close();
        return list;
    }

    /**
     * 根据城市id获取对应的区.
     */
    public List<CityInfo> findDistrictByCityId(CityInfo cityInfo) {
        List<CityInfo> list = new ArrayList<>();
        // The rows match on the city's cityId. The parent's province and city fields are copied
        // into every district, so each entry holds the full path.
        Cursor cursor = mSQLiteDatabase.rawQuery("select * from district where twoId=?", new String[]{cityInfo.cityId});
        while (cursor.moveToNext()) {
            String district = cursor.getString(2);
            String districtId = cursor.getString(3);
            System.out.println("districtName:" + district);
            CityInfo info = new CityInfo();
            info.cityId = cityInfo.cityId;
            info.provinceId = cityInfo.provinceId;
            info.districtId = districtId;
            info.setProvinceName(cityInfo.provinceName);
            info.setCityName(cityInfo.cityName);
            info.setDistrictName(district);
            list.add(info);
        }
        //一定要养成关闭资源的意识
        cursor.close();
        return list;
    }

    /**
     * 根据省的id获取到对应的省的名称
     */
    public String findProvinceName(String provinceId) {
        Cursor cursor = mSQLiteDatabase.rawQuery("select * from province where provinceId=?", new String[]{provinceId});
        String provinceName = null;
        // moveToFirst is false when no row matches, so the result stays null. Both branches close
        // the cursor.
        if (cursor.moveToFirst()) {
            provinceName = cursor.getString(2);
            cursor.close();
        } else {
            cursor.close();
        }
        return provinceName;
    }

    /**
     * 根据市的id获取到对应的市的名称
     */
    public String findCityName(String cityId) {
        Cursor cursor = mSQLiteDatabase.rawQuery("select * from city where cityId=?", new String[]{cityId});
        String cityName = null;
        if (cursor.moveToFirst()) {
            cityName = cursor.getString(2);
            cursor.close();
        } else {
            cursor.close();
        }
        return cityName;
    }

    /**
     * 根据区的id获取到对应的区的名称
     */
    public String findDistrictName(String districtId) {
        Cursor cursor = mSQLiteDatabase.rawQuery("select * from district where districtId=?", new String[]{districtId});
        String districtName = null;
        if (cursor.moveToFirst()) {
            districtName = cursor.getString(2);
            cursor.close();
        } else {
            cursor.close();
        }
        return districtName;
    }

    /**
     * 根据城市名获取id
     */
    public String findCityId(String cityName) {
        if (!TextUtils.isEmpty(cityName)) {
            // The pattern is wrapped in % on both sides, so this is a substring match. For
            // example, "广州" matches any city whose name contains it, and only the first row's id
            // is returned. A % or _ inside the input also acts as a wildcard.
            Cursor cursor = mSQLiteDatabase.rawQuery("select * from city where city like ?", new String[]{"%" + cityName + "%"});
            if (cursor.moveToFirst()) {
                String cityId = cursor.getString(3);
                cursor.close();
                return cityId;
            } else {
                cursor.close();
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * 根据省名获取id
     */
    public String findProvinceId(String provinceName) {
        if (!TextUtils.isEmpty(provinceName)) {
            // A trailing "省" is dropped before matching, so "广东省" becomes "广东" and is matched as
            // %广东%. The input "省" alone becomes empty, and %% then matches every row.
            String lastName = provinceName.substring(provinceName.length() - 1);
            if ("省".equals(lastName)) {
                provinceName = provinceName.substring(0, provinceName.length() - 1);
            }
            Cursor cursor = mSQLiteDatabase.rawQuery("select * from province where province like ?", new String[]{"%" + provinceName + "%"});
            if (cursor.moveToFirst()) {
                String provinceId = cursor.getString(3);
                cursor.close();
                return provinceId;
            } else {
                cursor.close();
                return null;
            }
        } else {
            return null;
        }
    }

}
