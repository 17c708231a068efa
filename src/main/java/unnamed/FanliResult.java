/*
 * Bean for a rebate reward result, with getters and setters around a Reward that holds an Integer
 * coin count and a double amount.
 */
package unnamed;

/**
 * 返利红包结果：reward 为本次奖励（coin 金币数，amount 金额，千分之一元）
 */
public class FanliResult {

    /**
     * Starts as an empty Reward, so getReward is non-null unless setReward(null) was called. coin
     * stays null until set, and amount stays 0.
     */
    private Reward reward = new Reward();

    public Reward getReward() {
        return reward;
    }

    public void setReward(Reward reward) {
        this.reward = reward;
    }

    public static class Reward {
        private Integer coin;
        private double amount;

        public Integer getCoin() {
            return coin;
        }

        public void setCoin(Integer coin) {
            this.coin = coin;
        }

        public double getAmount() {
            return amount;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }
    }
}
