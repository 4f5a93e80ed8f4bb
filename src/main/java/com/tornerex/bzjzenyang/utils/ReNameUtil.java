/*
 * Batch-renames files on device storage by stripping spaces and parentheses from their names.
 * renameUtil walks a fixed set of folders under path, getFileList lists each folder's entries, and
 * rename moves each entry to its cleaned name, with success or failure logged per file. The
 * singleton holds only the base path.
 */
package com.tornerex.bzjzenyang.utils;

import com.jiongbull.jlog.JLog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ReNameUtil {
    private static ReNameUtil instance;
    private ReNameUtil(){

    }
    public static synchronized ReNameUtil getInstance(){
        if(instance==null){
            instance=new ReNameUtil();
        }
        return instance;
    }
    private String path="/storage/emulated/0/sc/11/";
    public void renameUtil(){
        List<String>  cityNames=new ArrayList<>();
        cityNames.add("ab");
        cityNames.add("bz");
        cityNames.add("daz");
        cityNames.add("dey");
        cityNames.add("ganZ");
        cityNames.add("guangAn");
        cityNames.add("guangYuan");
        cityNames.add("leS");
        cityNames.add("liangShan");
        cityNames.add("meishan");
        cityNames.add("mianyang");
        cityNames.add("nanchong");
        cityNames.add("neijiang");
        cityNames.add("panzhihua");
        cityNames.add("suining");
        cityNames.add("yaan");
        cityNames.add("yibin");
        cityNames.add("zigong");
        cityNames.add("ziyang");
        List<String> dirNames=new ArrayList<>();
        dirNames.add("drawable-hdpi");
        dirNames.add("drawable-xhdpi");
        dirNames.add("drawable-xxhdpi");

        // 19 city folders times 3 drawable folders gives 57 directories, for example path +
        // "ab/drawable-hdpi/".
        for (int i = 0; i <cityNames.size() ; i++) {
            for (int j = 0; j <dirNames.size() ; j++) {
                String dirPath=path+cityNames.get(i)+"/"+dirNames.get(j)+"/";
                // The try sits inside the loops, so a failure in one directory is logged and the
                // walk moves on to the next.
                try {
                    List<String> list= getFileList(dirPath);
                    for (int k = 0; k <list.size() ; k++) {
                        String oldName=list.get(k);
                        // For example "icon (1).png" becomes "icon1.png"; a name with none of
                        // these characters keeps its old value.
                        String newName=oldName.replace(" ","").replace("(","").replace(")","");
                        String newFullPath=dirPath+newName;
                        String oldFullPath=dirPath+oldName;
                        boolean rsult=rename(oldFullPath,newFullPath);
                        if(rsult){
                            JLog.e("ReNameUtil","----success----"+oldName);
                        }else{
                            JLog.e("ReNameUtil","----faild --- "+oldName);
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public  boolean  rename(String oldPath,String newPath){
        boolean  flag=false;
         File newFile=new File(newPath);
         File oldFile=new File(oldPath);
         // A missing source file returns false without touching the disk.
         if(oldFile.exists()){
         flag=oldFile.renameTo(new File(newPath));//重新命名
             if(flag){JLog.e("","");}
         }
         return flag;

    }
    /**
     * Synchronized on the class object, so concurrent callers list one folder at a time.
     */
    public static synchronized List<String> getFileList(String folderPath) throws Exception {
        List<String> fileList=new ArrayList<>();
        File myFilePath = new File(folderPath);
        // listFiles returns null for a missing or unreadable folder, which gives an empty list;
        // otherwise subdirectories are listed alongside files.
        File[] files=   myFilePath.listFiles();
        if(files !=null && files.length>=0){
            for (int i = 0; i <files.length ; i++) {
                 String name=files[i].getName();
                 fileList.add(name);
            }
            System.out.println("服务器文件数"+files.length);
        }
        return fileList;
    }
}
