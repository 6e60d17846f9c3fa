/*
 * Small list and array helpers: a deep copy of a list made by a Java serialization round trip
 * through an in-memory buffer, and two linear searches that return the first matching index or -1,
 * one comparing array elements with equals and one comparing the values stored under a key in
 * fastjson objects.
 */
package com.lanlelin.music.util;

import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.List;

public class CollectionUtils {
    // 深拷贝一个List集合
    public static <T> List<T> deepCopy(List<T> src) {
        try{
            ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(byteOut);
            // Every element, and the list itself, must be serializable; otherwise the exception is
            // caught, its trace printed, and null returned.
            out.writeObject(src);
            ByteArrayInputStream byteIn = new ByteArrayInputStream(byteOut.toByteArray());
            ObjectInputStream in = new ObjectInputStream(byteIn);
            List<T> dest = (List<T>) in.readObject();
            return dest;
        } catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    // 查找集合里面是否存在指定元素
    public static <T> int indexOf(T[] list,T element){
        if(list == null || list.length==0)
            return -1;
        for(int i=0;i<list.length;i++){
            T item = list[i];
            // element is dereferenced, so it must be non-null whenever the array has entries.
            if(element.equals(item))
                return i;
        }
        return -1;
    }

    //如果List中needSearch这条数据，返回这条数据在List中的索引
    //如果没有，返回-1
    public static int indexOf(List<com.alibaba.fastjson.JSONObject> list, JSONObject needSearch, String key){
        if(list == null || list.size() == 0)
            return -1;
        if(needSearch == null || key == null)
            return -1;
        for(int i=0;i<list.size();i++){
            JSONObject item = list.get(i);
            Object itemValue = item.get(key);
            // Both values come from get(key), so a key absent from both objects counts as a match;
            // e.g. key "id", search {"id":5} and list [{"id":3},{"id":5}] returns 1.
            Object searchValue = needSearch.get(key);
            // 引用相同（包括都为null）
            if(itemValue == searchValue)
                return i;
            // 通过此key对应的对象的equals比较是否相等
            if(itemValue != null && itemValue.equals(searchValue)){
                return i;
            }
        }
        return -1;
    }
}
