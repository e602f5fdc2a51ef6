/*
 * Keeps one shared 6-row, 7-column grid of boolean selection flags that callers read, toggle cell
 * by cell, or clear.
 */
package com.tortelin.havemoney.utils;

public class SignInDataUtil {

    private static SignInDataUtil instance;


    //利用二维数组来保存时间选中状态
    private static boolean daysSelected[][];

    /**
     * The grid is static, so every construction resets it, including a direct call to this public
     * constructor: all cells become false except column 2 of each row.
     */
    public SignInDataUtil(){

        //初始化二维数组，把对应天数设置为选中（true）状态
        daysSelected=new boolean[6][7];//定义6行7列数组
        for (int i = 0; i < 6; i++) {//遍历数组
            for (int j = 0; j < 7; j++) {
                daysSelected[i][j] = false;
                if(j==2){
                    daysSelected[i][j] = true;
                }
            }
        }
    }

    public static SignInDataUtil getInstance(){

        if(instance==null){
            instance = new SignInDataUtil();
        }

        return instance;
    }



    //返回数据
    public boolean[][] getDataSelected() {
        // Returns the live array, so caller writes change the shared grid.
        return daysSelected;
    }

    /**
     * Flips one cell; row must be 0–5 and column 0–6, or the array access throws.
     */
    public void setDataSelected(int row, int column) {

        if(!daysSelected[row][column]){
            daysSelected[row][column]=true;
        }else{
            daysSelected[row][column]=false;
        }

    }

    public void setDataSelectedNull(){
        for (int i = 0; i < 6; i++) {//遍历数组
            for (int j = 0; j < 7; j++) {
                daysSelected[i][j] = false;
            }
        }
    }



}
