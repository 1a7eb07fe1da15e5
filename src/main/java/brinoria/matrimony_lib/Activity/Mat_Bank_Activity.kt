package brinoria.matrimony_lib.Activity

/**
 * The bank details page: the web page screen of Mat_Payment_Details on the "link" extra.
 */
class Mat_Bank_Activity : Mat_Payment_Details()
