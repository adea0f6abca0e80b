/*
 * Prints reference comparisons of boxed Integers and Strings, and the hash codes of two separate
 * UserInfoBean instances, to the console.
 */
package com.torrara.kdzf.dialog;

import com.torrara.kdzf.mvp.bean.UserInfoBean;

public class Test {

    public static void main(String[] args) {
        String a="hello2";
        String d="hello";
        String c = "hello2";
        // d is not final, so d + "2" is built at run time and a == e compares a distinct object,
        // printing false.
        String e=d+"2";
        String f="q";
        String g="q";

        Integer k = 128;
        Integer j = 128;

        Double aa = 3D;
        Double bb = 3D;



        System.out.println(k == j);

        System.out.println(f==g);



        System.out.println(a==c);
        System.out.println(a==e);


        UserInfoBean userInfoBean=new UserInfoBean();
        System.out.println(userInfoBean.hashCode());

        userInfoBean=new UserInfoBean();
        System.out.println(userInfoBean.hashCode());
    }
}
