/*
 * Declares an empty class with no fields or methods.
 */
package com.tortelin.havemoney.bean;

public class ChangeBankCardBean {
}
