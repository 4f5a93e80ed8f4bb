/*
 * Supplies the java.lang.reflect.Type of List<X> for each bean class, for places where Gson needs
 * the full generic type to build a typed list from JSON. Every method makes an anonymous TypeToken
 * subclass, whose generic superclass keeps the element type that erasure removes from a plain
 * List.class.
 */
package com.tornerex.bzjzenyang.utils;

import com.google.gson.reflect.TypeToken;
import com.tornerex.bzjzenyang.beans.ADynamicsItem;
import com.tornerex.bzjzenyang.beans.AddrInfo;
import com.tornerex.bzjzenyang.beans.AdvertBean;
import com.tornerex.bzjzenyang.beans.ChatItem;
import com.tornerex.bzjzenyang.beans.ChooseCityBean;
import com.tornerex.bzjzenyang.beans.ConvertRecordBean;
import com.tornerex.bzjzenyang.beans.FCityState;
import com.tornerex.bzjzenyang.beans.FProgram;
import com.tornerex.bzjzenyang.beans.FProgramme;
import com.tornerex.bzjzenyang.beans.FSubscribe;
import com.tornerex.bzjzenyang.beans.FocusColumn;
import com.tornerex.bzjzenyang.beans.LiveDynamic;
import com.tornerex.bzjzenyang.beans.LiveItem;
import com.tornerex.bzjzenyang.beans.NewsItem;
import com.tornerex.bzjzenyang.beans.VoteOption;

import java.lang.reflect.Type;
import java.util.List;

public class ListTypeUtils {

    /**
     * Yields List<FocusColumn>; the method name is spelled FocusColums.
     */
    public static Type FocusColums() {
        // The empty braces create the anonymous subclass; without them the type argument could not
        // be read back at runtime. A new token is built on each call.
        return new TypeToken<List<FocusColumn>>() {
        }.getType();
    }

    public static Type NewsItem() {
        return new TypeToken<List<NewsItem>>() {
        }.getType();
    }

    public static Type LiveItem() {
        return new TypeToken<List<LiveItem>>() {
        }.getType();
    }

    public static Type FProgramme() {
        return new TypeToken<List<FProgramme>>() {
        }.getType();
    }

    /**
     * The method name and the element type differ: this one yields List<ADynamicsItem>.
     */
    public static Type ADynamicItem() {
        return new TypeToken<List<ADynamicsItem>>() {
        }.getType();
    }

    public static Type FCityState() {
        return new TypeToken<List<FCityState>>() {
        }.getType();
    }

    public static Type FProgram() {
        return new TypeToken<List<FProgram>>() {
        }.getType();
    }

    public static Type VoteOption() {
        return new TypeToken<List<VoteOption>>() {
        }.getType();
    }

    public static Type FSubscribe() {
        return new TypeToken<List<FSubscribe>>() {
        }.getType();
    }

    public static Type ChatItem() {
        return new TypeToken<List<ChatItem>>() {
        }.getType();
    }

    public static Type LiveDynamic() {
        return new TypeToken<List<LiveDynamic>>() {
        }.getType();
    }

    /**
     * Yields List<ConvertRecordBean>, not a type named ConvertRecord.
     */
    public static Type ConvertRecord() {
        return new TypeToken<List<ConvertRecordBean>>() {
        }.getType();
    }


    public static Type AddrInfo() {
        return new TypeToken<List<AddrInfo>>() {
        }.getType();
    }

    public static Type ChooseCityBean() {
        return new TypeToken<List<ChooseCityBean>>() {
        }.getType();
    }

    public static Type AdvertBean() {
        return new TypeToken<List<AdvertBean>>() {
        }.getType();
    }
}
