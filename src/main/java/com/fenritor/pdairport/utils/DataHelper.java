package com.fenritor.pdairport.utils;

import com.fenritor.pdairport.entities.Car;
import com.fenritor.pdairport.entities.Picture;
import com.fenritor.pdairport.net.response.DataDictResponse;
import com.fenritor.pdairport.net.response.GetUsersOrgResponse;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Converts between the lists the screens hold and the text the server keeps: joined ids, names
 * and picture JSON.
 */
public class DataHelper {

    /**
     * Joins the org ids, e.g. "a,b" for sep ",". A null list gives "".
     */
    public static String OrgsToOrgIds(List<GetUsersOrgResponse.Org> orgs, String sep) {
        List<String> ids = new ArrayList<>();
        if (orgs != null) {
            for (GetUsersOrgResponse.Org org : orgs) {
                ids.add(org.getId());
            }
        }
        return join(ids, sep);
    }

    public static String OrgsToOrgNames(List<GetUsersOrgResponse.Org> orgs, String sep) {
        List<String> names = new ArrayList<>();
        if (orgs != null) {
            for (GetUsersOrgResponse.Org org : orgs) {
                names.add(org.getName());
            }
        }
        return join(names, sep);
    }

    /**
     * The name of the dictionary entry whose key is key; "" when no entry has it.
     */
    public static String typeKeyToString(String key, List<DataDictResponse> dicts) {
        if (key == null || dicts == null) {
            return "";
        }
        for (DataDictResponse dict : dicts) {
            if (key.equals(dict.getKey())) {
                return dict.getName();
            }
        }
        return "";
    }

    /**
     * Reads a JSON array of pictures. Null, empty or malformed text gives an empty list; the list
     * is always a new mutable one.
     */
    public static List<Picture> StringToPicList(String json) {
        List<Picture> pictures = new ArrayList<>();
        if (json == null || json.length() == 0) {
            return pictures;
        }
        try {
            List<Picture> read = new Gson().fromJson(json, new TypeToken<List<Picture>>() {
            }.getType());
            if (read != null) {
                for (Picture picture : read) {
                    if (picture != null) {
                        pictures.add(picture);
                    }
                }
            }
        } catch (JsonParseException e) {
            // malformed text keeps the empty list
        }
        return pictures;
    }

    /**
     * The cars of allCars named in ids ("id1,id2"), in the order of ids. Ids without a car are
     * skipped; the result is never null.
     */
    public static List<Car> CarIdsToList(String ids, List<Car> allCars) {
        List<Car> cars = new ArrayList<>();
        if (ids == null || ids.length() == 0 || allCars == null) {
            return cars;
        }
        for (String id : ids.split(",")) {
            String carId = id.trim();
            for (Car car : allCars) {
                if (carId.equals(car.getId())) {
                    cars.add(car);
                    break;
                }
            }
        }
        return cars;
    }

    /**
     * Joins the car ids, e.g. "id1,id2" for sep ",". A null list gives "".
     */
    public static String CarsToCarIDs(List<Car> cars, String sep) {
        List<String> ids = new ArrayList<>();
        if (cars != null) {
            for (Car car : cars) {
                ids.add(car.getId());
            }
        }
        return join(ids, sep);
    }

    private static String join(List<String> parts, String sep) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < parts.size(); i++) {
            if (i > 0) {
                builder.append(sep);
            }
            builder.append(parts.get(i));
        }
        return builder.toString();
    }
}
