/*
 * Models the business statistics that BusinessStatisticalContract.Model emits inside Response as a
 * tree of plain beans: account balance, turnover, a banner summary, orders and views, each a
 * nested static class. Accessors only store and return references, so an int field that was never
 * set reads 0 and an object or map that was never set reads null, and callers must check for null
 * before descending. Three different nested classes share the simple name MonthStatisticalBean,
 * one each under OrderBean, BalanceBean and ViewBean, and their shapes are unrelated.
 */
package com.dorvaren.mimimerchant.mvp.contract.business.bean;

import java.util.Map;

public class BusinessStatisticalBean {

    /**
     * getAccount_balance returns the nested AccountBalanceBean, which has its own
     * getAccount_balance returning an int, so reaching the number takes
     * bean.getAccount_balance().getAccount_balance().
     */
    private AccountBalanceBean account_balance;
    /**
     * Here balance is a BalanceBean, while BannerBean.balance is a plain int, so getBalance means
     * different things on the two classes.
     */
    private BalanceBean balance;
    private BannerBean banner;
    private OrderBean order;
    /**
     * Any of these five may be null when not set, so chained reads such as getView().getRate()
     * must check each step.
     */
    private ViewBean view;

    public ViewBean getView() {
        return view;
    }

    public void setView(ViewBean view) {
        this.view = view;
    }

    public AccountBalanceBean getAccount_balance() {
        return account_balance;
    }

    public void setAccount_balance(AccountBalanceBean account_balance) {
        this.account_balance = account_balance;
    }

    public BalanceBean getBalance() {
        return balance;
    }

    public void setBalance(BalanceBean balance) {
        this.balance = balance;
    }

    public BannerBean getBanner() {
        return banner;
    }

    public void setBanner(BannerBean banner) {
        this.banner = banner;
    }

    public OrderBean getOrder() {
        return order;
    }

    public void setOrder(OrderBean order) {
        this.order = order;
    }

    /**
     * Holds order counts for today and the month, plus a map of per-key monthly figures; counts
     * and averages are int, while both gain values are Strings.
     */
    public static class OrderBean {

        /**
         * today_order_count and month_order_count are independent ints; nothing here checks that
         * the month total covers today's.
         */
        private int today_order_count;
        private int month_order_count;
        private int month_order_average;
        private int month_order_effective;
        /**
         * The gain fields are text, not numbers, so they cannot be compared with or added to the
         * int counts without parsing.
         */
        private String month_order_effective_gain;
        private String today_order_effective_gain;
        /**
         * Within OrderBean, MonthStatisticalBean resolves to OrderBean.MonthStatisticalBean, not
         * to the classes of the same name under BalanceBean or ViewBean. This class fixes no
         * format for the String keys, and the Map type promises no key order, so any order comes
         * from the map the setter received.
         */
        private Map<String, MonthStatisticalBean> month_statistical;

        public String getToday_order_effective_gain() {
            return today_order_effective_gain;
        }

        public void setToday_order_effective_gain(String today_order_effective_gain) {
            this.today_order_effective_gain = today_order_effective_gain;
        }

        public int getMonth_order_count() {
            return month_order_count;
        }

        public void setMonth_order_count(int month_order_count) {
            this.month_order_count = month_order_count;
        }

        public String getMonth_order_effective_gain() {
            return month_order_effective_gain;
        }

        public void setMonth_order_effective_gain(String month_order_effective_gain) {
            this.month_order_effective_gain = month_order_effective_gain;
        }

        /**
         * Returns the stored map itself, so edits made by a caller change this bean.
         */
        public Map<String, MonthStatisticalBean> getMonth_statistical() {
            return month_statistical;
        }

        public void setMonth_statistical(Map<String, MonthStatisticalBean> month_statistical) {
            this.month_statistical = month_statistical;
        }

        public int getToday_order_average() {
            return today_order_average;
        }

        public void setToday_order_average(int today_order_average) {
            this.today_order_average = today_order_average;
        }

        /**
         * Kept as an int like month_order_average, so an average with a fractional part cannot be
         * held here.
         */
        private int today_order_average;//今日客单价


        public int getMonth_order_average() {
            return month_order_average;
        }

        public void setMonth_order_average(int month_order_average) {
            this.month_order_average = month_order_average;
        }

        public int getToday_order_count() {
            return today_order_count;
        }

        public void setToday_order_count(int today_order_count) {
            this.today_order_count = today_order_count;
        }

        public int getToday_order_effective() {
            return today_order_effective;
        }

        public void setToday_order_effective(int today_order_effective) {
            this.today_order_effective = today_order_effective;
        }

        /**
         * Declared after its accessors, which Java allows; it reads 0 when never set, the same as
         * a real zero.
         */
        private int today_order_effective;//有效单

        public int getMonth_order_effective() {
            return month_order_effective;
        }

        public void setMonth_order_effective(int month_order_effective) {
            this.month_order_effective = month_order_effective;
        }

        /**
         * Per-entry monthly order figures stored as the values of OrderBean.month_statistical; all
         * three are int and default to 0.
         */
        public static class MonthStatisticalBean {

            /**
             * This order_count is a different field from ViewBean.order_count; the two classes
             * share only the name.
             */
            private int order_count;
            private int order_average;
            private int order_effective;


            public int getOrder_count() {
                return order_count;
            }

            public void setOrder_count(int order_count) {
                this.order_count = order_count;
            }

            public int getOrder_average() {
                return order_average;
            }

            public void setOrder_average(int order_average) {
                this.order_average = order_average;
            }

            public int getOrder_effective() {
                return order_effective;
            }

            public void setOrder_effective(int order_effective) {
                this.order_effective = order_effective;
            }
        }
    }

    /**
     * Headline figures whose names match IndexBean: orders_count, today_turnover and order_average
     * are int here but Strings there.
     */
    public static class BannerBean {

        private int orders_count;
        private int balance;
        private int today_turnover;
        private int order_average;
        /**
         * view_count is a String here but an int in ViewBean, so one name carries two types within
         * this class tree.
         */
        private String view_count;

        public int getOrders_count() {
            return orders_count;
        }

        public void setOrders_count(int orders_count) {
            this.orders_count = orders_count;
        }

        public int getBalance() {
            return balance;
        }

        public void setBalance(int balance) {
            this.balance = balance;
        }

        public int getToday_turnover() {
            return today_turnover;
        }

        public void setToday_turnover(int today_turnover) {
            this.today_turnover = today_turnover;
        }

        public int getOrder_average() {
            return order_average;
        }

        public void setOrder_average(int order_average) {
            this.order_average = order_average;
        }

        public String getView_count() {
            return view_count;
        }

        public void setView_count(String view_count) {
            this.view_count = view_count;
        }
    }

    /**
     * Holds turnover for today and the month, day-on-day and month-on-month values as int, their
     * gain counterparts as Strings, and a map of per-key current and last figures.
     */
    public static class BalanceBean {

        private int today_turnover;
        private int month_turnover;
        /**
         * month_on_month and day_on_day are int, while month_on_month_gain and day_on_day_gain are
         * Strings; the class keeps both forms and converts neither into the other.
         */
        private int month_on_month;
        private int day_on_day;
        private String month_on_month_gain;
        private String day_on_day_gain;
        /**
         * Its values are BalanceBean.MonthStatisticalBean, which holds current and last, not the
         * order figures found in OrderBean's map.
         */
        private Map<String, MonthStatisticalBean> month_statistical;

        public String getMonth_on_month_gain() {
            return month_on_month_gain;
        }

        public void setMonth_on_month_gain(String month_on_month_gain) {
            this.month_on_month_gain = month_on_month_gain;
        }

        public String getDay_on_day_gain() {
            return day_on_day_gain;
        }

        public void setDay_on_day_gain(String day_on_day_gain) {
            this.day_on_day_gain = day_on_day_gain;
        }

        /**
         * Hands out the stored map itself; null when never set.
         */
        public Map<String, MonthStatisticalBean> getMonth_statistical() {
            return month_statistical;
        }

        public void setMonth_statistical(Map<String, MonthStatisticalBean> month_statistical) {
            this.month_statistical = month_statistical;
        }

        public int getToday_turnover() {
            return today_turnover;
        }

        public void setToday_turnover(int today_turnover) {
            this.today_turnover = today_turnover;
        }

        public int getMonth_turnover() {
            return month_turnover;
        }

        public void setMonth_turnover(int month_turnover) {
            this.month_turnover = month_turnover;
        }

        public int getDay_on_day() {
            return day_on_day;
        }

        public void setDay_on_day(int day_on_day) {
            this.day_on_day = day_on_day;
        }

        public int getMonth_on_month() {
            return month_on_month;
        }

        public void setMonth_on_month(int month_on_month) {
            this.month_on_month = month_on_month;
        }

        /**
         * Pairs a current value with a last value; both are int, and nothing here computes a
         * difference or ratio between them.
         */
        public static class MonthStatisticalBean {

            private int current;
            private int last;

            public int getCurrent() {
                return current;
            }

            public void setCurrent(int current) {
                this.current = current;
            }

            public int getLast() {
                return last;
            }

            public void setLast(int last) {
                this.last = last;
            }
        }
    }

    /**
     * Holds two int amounts; both default to 0, so an account balance that was never set cannot be
     * told apart from a zero balance.
     */
    public static class AccountBalanceBean {

        private int account_balance;//账户余额

        public int getAccount_balance() {
            return account_balance;
        }

        public void setAccount_balance(int account_balance) {
            this.account_balance = account_balance;
        }

        public int getCumulative_income() {
            return cumulative_income;
        }

        public void setCumulative_income(int cumulative_income) {
            this.cumulative_income = cumulative_income;
        }

        private int cumulative_income;//累计收入
    }

    /**
     * Holds view and order conversion figures: counts are int, rate is a String, and
     * month_statistical is a single object with month and week parts rather than a map as in
     * OrderBean and BalanceBean.
     */
    public static class ViewBean {
        private int view_count;
        private MonthStatisticalBean month_statistical;
        private int complete;//完成单量

        public int getPayment_count() {
            return payment_count;
        }

        public void setPayment_count(int payment_count) {
            this.payment_count = payment_count;
        }

        private int payment_count;//支付单量

        public int getOrder_count() {
            return order_count;
        }

        public void setOrder_count(int order_count) {
            this.order_count = order_count;
        }

        public String getRate() {
            return rate;
        }

        public void setRate(String rate) {
            this.rate = rate;
        }

        private int order_count;//下单人数
        /**
         * rate is text; nothing here recomputes it from the int counts or checks it against them.
         */
        private String rate;//订单转换率

        public MonthStatisticalBean getMonth_statistical() {
            return month_statistical;
        }

        public void setMonth_statistical(MonthStatisticalBean month_statistical) {
            this.month_statistical = month_statistical;
        }

        public int getComplete() {
            return complete;
        }

        public void setComplete(int complete) {
            this.complete = complete;
        }

        public int getView_count() {
            return view_count;
        }

        public void setView_count(int view_count) {
            this.view_count = view_count;
        }

        /**
         * Splits the view statistics into a month part and a week part; either may be null when
         * not set.
         */
        public static class MonthStatisticalBean {

            private MonthBean month;
            private WeekBean week;

            public WeekBean getWeek() {
                return week;
            }

            public void setWeek(WeekBean week) {
                this.week = week;
            }

            public MonthBean getMonth() {
                return month;
            }

            public void setMonth(MonthBean month) {
                this.month = month;
            }

            /**
             * MonthBean and WeekBean declare the same four int fields but share no supertype, so
             * code that reads both has to name each class.
             */
            public static class MonthBean {

                private int order_count;
                private int complete_order;
                /**
                 * views_count is spelled differently from ViewBean.view_count, so a search for one
                 * name will not find the other.
                 */
                private int views_count;
                private int payment_order_count;

                public int getOrder_count() {
                    return order_count;
                }

                public void setOrder_count(int order_count) {
                    this.order_count = order_count;
                }

                public int getComplete_order() {
                    return complete_order;
                }

                public void setComplete_order(int complete_order) {
                    this.complete_order = complete_order;
                }

                public int getViews_count() {
                    return views_count;
                }

                public void setViews_count(int views_count) {
                    this.views_count = views_count;
                }

                public int getPayment_order_count() {
                    return payment_order_count;
                }

                public void setPayment_order_count(int payment_order_count) {
                    this.payment_order_count = payment_order_count;
                }
            }

            /**
             * Has the same fields as MonthBean; a change to one class's fields does not carry over
             * to the other.
             */
            public static class WeekBean {
                private int order_count;
                private int complete_order;
                private int views_count;
                private int payment_order_count;

                public int getOrder_count() {
                    return order_count;
                }

                public void setOrder_count(int order_count) {
                    this.order_count = order_count;
                }

                public int getComplete_order() {
                    return complete_order;
                }

                public void setComplete_order(int complete_order) {
                    this.complete_order = complete_order;
                }

                public int getViews_count() {
                    return views_count;
                }

                public void setViews_count(int views_count) {
                    this.views_count = views_count;
                }

                public int getPayment_order_count() {
                    return payment_order_count;
                }

                public void setPayment_order_count(int payment_order_count) {
                    this.payment_order_count = payment_order_count;
                }
            }
        }
    }

}
