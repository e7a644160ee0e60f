/*
 * Runs an endless console loop that reads whitespace-delimited tokens from standard input,
 * rewrites second-person question phrasing into first-person exclamations and prints each result
 * to standard error.
 */
package com.garteRex.system.config;

import java.util.Scanner;

public class AiMain {
    public static void main(String[] args) {
        Scanner scan = new Scanner(System.in);
        while (true) {
            //scan.next() 它只会将空格前的字符串内容取出，空格后的内容不理它
            String msg = scan.next();
            msg = msg.replace("您会","我会");
            msg = msg.replace("你会","我会");
            msg = msg.replace("吗","");
            msg = msg.replace("?","!");
            msg = msg.replaceAll("？","!");
            System.err.println(msg);
        }
    }
}
