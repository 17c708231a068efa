package unnamed;

import com.talratra.guang.statistics.cache.repository.Stat;

import java.util.List;

/**
 * Access to the stored analytics events (StatDaoImpl is the Room implementation).
 */
public interface StatDao {

    void insertAll(List<Stat> stats);

    void insert(Stat stat);

    List<Stat> getAll();

    int count();

    void deleteByIds(List<String> ids);

    void deleteByKeys(List<String> keys);

    void deleteAll();

    void clearAll();
}
